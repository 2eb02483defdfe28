package app.pdf.tasks

/**
 * The page text editor's posted font and selection steps, which hand their result back to [PdfActivity]
 * on the main thread (DispatchRunnable2 kind 6: the font applied; kind 7: the selection's info).
 */
class TaskHost {
    class ItemCallback(@JvmField val host: PdfActivity)

    class ProcessCallback(@JvmField val host: PdfActivity)
}
