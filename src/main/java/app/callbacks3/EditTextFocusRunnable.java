package app.callbacks3;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

/**
 * Focuses the edit text and applies the selection once the activity allows it.
 */
public final class EditTextFocusRunnable implements Runnable {

    public final EditNoteActivity activity;
    public final CustomEditText editText;
    public final int selectionStart;
    public final int selectionEnd;

    public EditTextFocusRunnable(EditNoteActivity activity, CustomEditText customEditText, int selectionStart, int selectionEnd) {
        this.activity = activity;
        this.editText = customEditText;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    @Override
    public void run() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity activity = this.activity;
        if (!activity.isAlive()) {
            activity.selectionRestorePending = false;
            return;
        }
        CustomEditText customEditText = this.editText;
        if (customEditText.hasFocus()) {
            customEditText.post(new EditNoteUpdateRunnable(activity, customEditText, this.selectionStart, this.selectionEnd));
        } else {
            customEditText.requestFocus();
            customEditText.post(new EditNoteUpdateRunnable(activity, customEditText, this.selectionStart, this.selectionEnd));
        }
    }
}
