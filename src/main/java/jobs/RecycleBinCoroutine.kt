package jobs

import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity

/** After the bin's picks changed (ActivityActionHandler kind 3): the select-all control shows whether every file is picked. */
class RecycleBinCoroutine(activity: RecycleBinChooseActivity, selectedFiles: ArrayList<*>) {
    init {
        activity.selectAllIcon?.isSelected = selectedFiles.isNotEmpty() && selectedFiles.size == activity.adapter.itemCount
    }
}
