package app.download

/** The listeners of the downloads under way, by address; a finished download calls its listener's onSuccess and leaves. */
object DownloadRegistry {
    @JvmField
    val callbacks = HashMap<String?, Listener>()

    interface Listener {
        fun onSuccess()
    }
}
