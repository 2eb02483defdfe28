package pdf.convert.handlers

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity

/** The PDF-to-image screen a conversion's results go back to (ActionRunnable kind 4 posts ConvertResultRunnable on its handler). */
class ConvertHandler(@JvmField val activity: ConvertActivity)
