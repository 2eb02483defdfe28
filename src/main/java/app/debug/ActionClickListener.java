/*
 * Handles clicks on buttons of the debug page dialog, and the action code fixed at construction
 * picks one of three behaviours. Code 0 opens a permission dialog, code 1 shows an icon toast, and
 * any other code asks the fragment to show its restore dialog.
 */
package app.debug;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.cache.DialogTheme;
import app.dialog2.PermissionDialog2;
import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final DebugPageDialogFragment fragment;

    public ActionClickListener(DebugPageDialogFragment debugPageDialogFragment, int action) {
        this.action = action;
        this.fragment = debugPageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The dialog is built on the fragment's host activity, and requireActivity throws
                // if the fragment is not attached when the click arrives.
                new PermissionDialog2(this.fragment.requireActivity(), DialogTheme.DEFAULT, 1, true, 31, null).show();
                return;
            case 1:
                DebugPageDialogFragment debugPageDialogFragment = this.fragment;
                Context context = debugPageDialogFragment.requireContext();
                String string = debugPageDialogFragment.getResources().getString(R.string.c_only_one_page_left);
                // Offset 0 is passed here, so this toast does not get the dp_110 shift that the
                // failure toasts on the toast page use.
                ToastUtil.showIconToastWithOffset(context, string,
                        ContextCompat.getDrawable(context, R.drawable.ic_savepdf_success), 0);
                return;
            // Every code other than 0 and 1 lands here, so an unknown code still shows the restore
            // dialog instead of doing nothing.
            default:
                this.fragment.showRestoreDialog(true);
                return;
        }
    }
}
