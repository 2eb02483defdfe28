package events

/** Hears a source's events: two codes and a text. */
interface EventListener {
    fun onEvent(source: EventSource?, first: Int, second: Int, text: String?)
}
