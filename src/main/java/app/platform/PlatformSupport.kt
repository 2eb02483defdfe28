package app.platform

/** What the running Java platform offers; here, suppressed exceptions. */
class PlatformSupport {
    fun addSuppressed(e: Throwable, exception: Throwable) {
        e.addSuppressed(exception)
    }

    companion object {
        @JvmField
        val instance = PlatformSupport()
    }
}
