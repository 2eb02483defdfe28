package editor

import app.pdf.tasks.PdfActivity

/** A text edit on the page text [editor]'s page; app.ui.tasks.DispatchRunnable kind 14 clears the page after it. */
class EditTextTask(@JvmField val editor: PdfActivity)
