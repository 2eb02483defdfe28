/*
 * Forwards a four-argument text-change event for a CustomEditText. Each call sets the field's
 * textChanged flag, then passes the same text, start, before and count to the field's own
 * textChangeCallback if one is set.
 */
package textedit.listeners;

import kotlin.Unit;

import app.function.TextChangeCallback;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class EditTextChangeListener implements TextChangeCallback {
    public final CustomEditText editText;

    public EditTextChangeListener(CustomEditText customEditText) {
        this.editText = customEditText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CharSequence text = (CharSequence) obj;
        Integer start = (Integer) obj2;
        // The intValue calls only unbox; a null argument throws NullPointerException here, before
        // the flag is set.
        start.intValue();
        Integer before = (Integer) obj3;
        before.intValue();
        Integer count = (Integer) obj4;
        count.intValue();
        CustomEditText customEditText = this.editText;
        // Set before forwarding, so the forwarded callback already sees textChanged as true.
        customEditText.textChanged = true;
        TextChangeCallback textChangeCallback = customEditText.textChangeCallback;
        if (textChangeCallback != null) {
            textChangeCallback.invoke(text, start, before, count);
        }
        // Returns the singleton value Unit.INSTANCE whether or not the callback ran.
        return Unit.INSTANCE;
    }
}
