package handlers

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity

/** The screen an [pdf.reader.pdfviewer.pdfeditor.helper.ImageCompressor] reports to, and whether it ends the job without saving the images again. */
class ConvertTarget(@JvmField val activity: ConvertActivity, @JvmField val finishDirectly: Boolean)
