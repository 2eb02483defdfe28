package app.measurement

/** The sessions known, by session id. */
class SessionTracker {
    @JvmField val sessions: MutableMap<Int, SessionEntry> = HashMap()

    companion object {
        /** Whether the status an update reports ([latest]) differs from the session's stored one
         *  (the call named MeasurementSupplier, a file kept out: it reaches coroutines' internals). */
        @JvmStatic
        fun isConflicting(stored: Int, latest: Int): Boolean = stored != latest
    }
}

/** A known session and its state (info.status). */
class SessionEntry(@JvmField val info: Info) {
    class Info(@JvmField var status: Int)
}

/** A session update that can't be read. */
class SessionException(message: String) : RuntimeException(message)
