package split

import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager

/** A split's progress (app.layout.DeferredTask kind 1): the file being written, counted from 0, of how many. */
class SplitProgressTask(@JvmField val manager: SplitPdfManager, @JvmField val index: Int, @JvmField val count: Int)
