package app.flags

/** App-wide switches read by the screens (the office viewer's floating panel stays down while suppressPanel is set). */
class AppFlags {
    @JvmField var suppressPanel = false

    object Holder {
        @JvmField val INSTANCE = AppFlags()
    }
}
