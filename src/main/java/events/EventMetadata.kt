package events

/**
 * Metadata attached to an event.
 *
 * @property sessionId The session identifier.
 * @property timestamp The timestamp of the event.
 * @property additionalCustomKeys Additional custom keys and values.
 *
 */
data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
