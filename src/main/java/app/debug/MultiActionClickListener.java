/*
 * Click handler for the debug page dialog, with four behaviours picked by the action code. Code 0
 * resets the preview flag to false and confirms with a toast. Code 1 opens a progress dialog at
 * 50, code 2 shows a restore-failed toast, and any other code opens the low-memory dialog.
 */
package app.debug;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import ads.request.StringDecoder;
import app.dialog2.MemoryLowDialog2;
import app.dialog2.ProgressDialog;
import app.model2.PreviewSettings;
import app.support.UserPrefs;
import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final DebugPageDialogFragment fragment;

    public MultiActionClickListener(DebugPageDialogFragment debugPageDialogFragment, int action) {
        this.action = action;
        this.fragment = debugPageDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DebugPageDialogFragment resetFragment = this.fragment;
                PreviewSettings previewSettings = PreviewSettings.getInstance(resetFragment.requireContext());
                Context context = resetFragment.requireContext();
                previewSettings.getClass();
                // The false value is written through UserPrefs under
                // PreviewSettings.PREVIEW_FLAG_KEY, using the fragment's context.
                UserPrefs.getInstance(context).putBoolean3(PreviewSettings.PREVIEW_FLAG_KEY, false);
                Toast.makeText(view.getContext(), StringDecoder.decodeString("ka7W59Sui4jp5eaf", "3xQYAQ1D"), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                DebugPageDialogFragment progressFragment = this.fragment;
                // ProgressTextFormatter receives the fragment and code 0. showProgress(50)
                // displays the dialog with its progress already at 50.
                new ProgressDialog(progressFragment.requireContext(), new ProgressTextFormatter(progressFragment, 0), true, true)
                        .showProgress(50);
                return;
            case 2:
                DebugPageDialogFragment toastFragment = this.fragment;
                Context toastContext = toastFragment.requireContext();
                String string = toastFragment.getString(R.string.ui_restore_failed_no_saved_backup);
                // Uses the failure icon with offset 0, and the message is read through the
                // fragment's getString.
                ToastUtil.showIconToastWithOffset(toastContext, string,
                        ContextCompat.getDrawable(toastContext, R.drawable.ic_failed_rect), 0);
                return;
            default:
                // Any code above 2 opens this dialog, with null as the second argument.
                new MemoryLowDialog2(this.fragment.requireContext(), null).show();
                return;
        }
    }
}
