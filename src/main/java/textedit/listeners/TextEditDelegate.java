/*
 * Unboxes the four text-change arguments and hands them, with the held CustomEditText, to the
 * static CustomEditText.onTextCommit, returning whatever that returns.
 */
package textedit.listeners;

import app.function.TextChangeCallback;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class TextEditDelegate implements TextChangeCallback {
    public final CustomEditText editText;

    public TextEditDelegate(CustomEditText customEditText) {
        this.editText = customEditText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CharSequence s = (CharSequence) obj;
        // Each cast and unboxing throws if its argument is null or not an Integer.
        int start = ((Integer) obj2).intValue();
        int before = ((Integer) obj3).intValue();
        int count = ((Integer) obj4).intValue();
        return CustomEditText.onTextCommit(this.editText, s, start, before, count);
    }
}
