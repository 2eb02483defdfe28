package app.support

/** Values of the running app session that the scan's timing report reads. */
object AppSession {
    /** Scans run in this session. */
    @JvmField
    var count = 0
}
