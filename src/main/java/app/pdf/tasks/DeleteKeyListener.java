package app.pdf.tasks;

import android.view.KeyEvent;
import android.view.View;

import lib.editor.pdfeditor.PDFReaderView;
import lib.zj.text.editor.EditorView;

public final class DeleteKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        EditorView editor = this.editor;
        // KEYCODE_DEL is the delete (backspace) key
        if (editor.deleteKeyEnabled && keyCode == KeyEvent.KEYCODE_DEL) {
            int action = event.getAction();
            // A down action records whether the text was already empty. The up action then
            // fires the callback only if it was, so a delete that empties the text does not also
            // count as a delete on empty.
            if (action != KeyEvent.ACTION_DOWN) {
                if (action != KeyEvent.ACTION_UP || !editor.emptyOnDelete) {
                    return false;
                }
                EmptyDeleteCallback callback = editor.emptyDeleteCallback;
                if (callback == null) {
                    return false;
                }
                ((PDFReaderView) callback).onDeleteOnEmpty();
                return false;
            } else {
                CharSequence text = editor.getText();
                editor.emptyOnDelete = text == null || text.length() == 0;
                return false;
            }
        }
        return false;
    }

    public final EditorView editor;

    public DeleteKeyListener(EditorView editor) {
        this.editor = editor;
    }
}
