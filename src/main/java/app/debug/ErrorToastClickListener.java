/*
 * Click handler on the toast debug page that shows one of two failure-style icon toasts, chosen by
 * the action code. Code 0 shows the message that password-protected PDFs are not supported, and
 * any other code shows the incorrect old password message.
 */
package app.debug;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ErrorToastClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final DebugToastFragment fragment;

    /**
     * The separate context is the one used to load the drawable and to show the toast. The
     * fragment supplies only resources.
     */
    public ErrorToastClickListener(Context context, DebugToastFragment debugToastFragment, int action) {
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
                String string = debugToastFragment.getResources().getString(R.string.c_pdf_password_not_support);
                // dp_110 is converted to pixels for the current screen density and passed as the
                // toast offset. The success toasts pass 0 instead.
                ToastUtil.showIconToastWithOffset(context, string, drawable, debugToastFragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
                return;
            }
            default: {
                Context context = this.context;
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pdf_ic_more_menu_password);
                DebugToastFragment debugToastFragment = this.fragment;
                String string = debugToastFragment.getResources().getString(R.string.ui_old_password_incorrect);
                // Same offset as case 0. Only the icon and the message differ.
                ToastUtil.showIconToastWithOffset(context, string, drawable, debugToastFragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
                return;
            }
        }
    }
}
