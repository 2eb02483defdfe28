package preview.callbacks;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.dialog2.PasswordInputPopup;
import app.dialog2.RenameFileDialog;
import kotlin.text.StringsKt;
import app.dialog3.DialogCallback;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public EditorActionHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String query;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                CharSequence text = textView.getText();
                if (text != null) {
                    query = StringsKt.trim(text.toString()).toString();
                } else {
                    query = null;
                }
                if (!TextUtils.isEmpty(query)) {
                    ((WPSPreviewActivity) target).startSearch(textView.getText().toString());
                }
                return false;
            case 1:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PasswordInputPopup passwordInputPopup = (PasswordInputPopup) target;
                    if (TextUtils.isEmpty(passwordInputPopup.getInputText())) {
                        passwordInputPopup.setDismissState(0);
                        passwordInputPopup.onInputInvalid();
                    } else {
                        DialogCallback dialogCallback = passwordInputPopup.getDialogCallback();
                        if (dialogCallback != null) {
                            dialogCallback.onDialogDismissed(passwordInputPopup);
                        }
                    }
                    return true;
                }
                return false;
            default:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((RenameFileDialog) target).submit();
                    return true;
                }
                return false;
        }
    }
}
