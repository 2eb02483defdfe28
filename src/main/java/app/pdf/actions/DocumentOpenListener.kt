package app.pdf.actions

/** Opens documents for a screen, which keeps them by path (app.task.DispatchRunnable kind 6 puts a freshly opened one in place of the old). */
class DocumentOpenListener(@JvmField val activity: BaseDocumentActivity) {
    /** Holds the opener for a step run on another thread. */
    class Holder(@JvmField val opener: DocumentOpenListener)
}
