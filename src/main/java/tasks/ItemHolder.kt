package tasks

import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager

/** Posted once a split wrote its files (app.layout.DeferredTask kind 1, as kind 1): the split ends and its screen shows them. */
class ItemHolder(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as SplitPdfManager).onSplitFinished()
    }
}
