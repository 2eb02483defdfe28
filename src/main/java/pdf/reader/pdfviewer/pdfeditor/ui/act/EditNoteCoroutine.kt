package pdf.reader.pdfviewer.pdfeditor.ui.act

/** The note editor's step for the edit bar [editType] picked (ActivityActionHandler kind 1): that bar shows in place of the colour bar. */
class EditNoteCoroutine(activity: EditNoteActivity, editType: Int) {
    init {
        activity.switchBottomBar(editType)
    }
}
