package app.ixmeren

import app.pdffiles.FileItem
import pdf.merge.MergeItem

/** A test over list items that [kind] picks; kind 2 (app.print.ActionClickListener kind 0, a PDF un-picked): the merge item of [target]'s file. */
class ActionFunction(val target: Any?, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = (item as MergeItem).file.id == (target as FileItem).id
}
