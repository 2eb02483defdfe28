package app.analytics2

/** The analytics events the screens report through ConfigManager; each is named by its class. */
sealed class Event {
    val name: String get() = javaClass.simpleName

    object AlternateFlow : Event()
    object DefaultFlow : Event()
    object BatchConvertDone : Event()
    object SingleConvertDone : Event()
    object ConvertPrimary : Event()
    object ConvertSecondary : Event()
    object ConvertSuccess : Event()
    object EventM : Event()
    object EventR : Event()
    object FolderCreated : Event()
    object FolderRenamed : Event()
    object Preview : Event()
    object PrimaryScan : Event()
    object SecondaryScan : Event()
    object SplitPdf : Event()

    /** The merge feature's events. */
    class Merge private constructor() : Event() {
        companion object {
            @JvmField
            val COMPLETED: Event = Merge()
        }
    }
}
