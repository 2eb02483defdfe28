/*
 * Click handler on the toast debug page that shows one of two result toasts, chosen by the action
 * code. Code 0 shows a failed-to-load-file toast with the failure icon, and any other code shows a
 * document-copied toast with the success icon.
 */
package app.debug;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ResultToastClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final DebugToastFragment fragment;

    public ResultToastClickListener(Context context, DebugToastFragment debugToastFragment, int action) {
        this.action = action;
        this.context = context;
        this.fragment = debugToastFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Context context = this.context;
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_failed_rect);
                DebugToastFragment debugToastFragment = this.fragment;
                String string = debugToastFragment.getResources().getString(R.string.d_failed_to_load_file);
                // Failure toasts on this page are shifted by dp_110 converted to pixels.
                ToastUtil.showIconToastWithOffset(context, string, drawable, debugToastFragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
                return;
            }
            default: {
                DebugToastFragment debugToastFragment = this.fragment;
                String string = debugToastFragment.getResources().getString(R.string.ui_document_copied);
                // The success toast uses offset 0, the same as the other success toasts, and draws
                // with the stored context.
                ToastUtil.showIconToastWithOffset(this.context, string, ContextCompat.getDrawable(this.context, R.drawable.ic_savepdf_success), 0);
                return;
            }
        }
    }
}
