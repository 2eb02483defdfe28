/*
 * Handles the keyboard's Done action for two kinds of field, picked by a mode fixed at
 * construction: mode 0 confirms a new file name, and any other mode parses a page number and
 * submits it.
 */
package app.dialogs;

import app.dialog2.PageEventHelper;
import app.dialog3.BaseBindingDialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final BaseBindingDialog target;
    public final int actionMode;

    public EditorActionHandler(BaseBindingDialog dialog, int mode) {
        this.actionMode = mode;
        this.target = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // target is cast to the type the mode needs, so a dialog that does not match its mode
        // throws ClassCastException here.
        switch (actionMode) {
            case 0: return onBindingDialogEditor((NewFileNameDialog) target, actionId);
            default: return onPageEditor((PageEventHelper) target, textView, actionId);
        }
    }

    private final boolean onBindingDialogEditor(NewFileNameDialog dialog, int actionId) {
        // Other action ids return false so the framework handles them as usual.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        dialog.confirmName();
        return true;
    }

    private final boolean onPageEditor(PageEventHelper helper, TextView textView, int actionId) {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        String input = textView.getText().toString();
        int page;
        try {
            page = Integer.parseInt(input);
            // With pageCount 10, input "7" submits 7, while "0", "11" or "abc" submit -1.
            if (!(1 <= page && page <= helper.pageCount)) page = -1;
        } catch (Exception e) {
            page = -1;
        }
        helper.submitPage(page);
        return true;
    }
}
