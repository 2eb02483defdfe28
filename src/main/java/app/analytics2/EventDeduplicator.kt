package app.analytics2

/** Logs each event once per run (listeners2.ClickListener kind 14: the file menu's lock step). */
object EventDeduplicator {
    private val logged = HashSet<String>()

    @JvmStatic
    fun logEvent(name: String) {
        if (logged.add(name)) AnalyticsTracker.logEvent(name)
    }
}
