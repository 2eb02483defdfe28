package preview.callbacks;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import app.dialog2.PasswordInputPopup;
import app.dialog2.RenameFileDialog;
import kotlin.text.StringsKt;
import app.dialog3.DialogCallback;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public EditorActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String query;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // 3 is the IME search action.
                if (i != 3) {
                    return false;
                }
                CharSequence text = textView.getText();
                if (text != null) {
                    query = StringsKt.trim(text.toString()).toString();
                } else {
                    query = null;
                }
                if (!TextUtils.isEmpty(query)) {
                    ((WPSPreviewActivity) obj).startSearch(textView.getText().toString());
                }
                return false;
            case 1:
                // 6 is the IME done action.
                if (i == 6) {
                    PasswordInputPopup passwordInputPopup = (PasswordInputPopup) obj;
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
                if (i == 6) {
                    ((RenameFileDialog) obj).submit();
                    return true;
                }
                return false;
        }
    }
}
