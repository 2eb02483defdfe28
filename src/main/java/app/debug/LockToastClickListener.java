/*
 * Click handler on the toast debug page that shows one of two lock-related failure toasts, chosen
 * by the action code. Code 0 shows protect failed with the failure icon, and any other code shows
 * unlock failed with the unlock icon.
 */
package app.debug;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class LockToastClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;
    public final DebugToastFragment fragment;

    public LockToastClickListener(Context context, DebugToastFragment debugToastFragment, int action) {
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
                String string = debugToastFragment.getResources().getString(R.string.ui_protect_failed);
                // The offset is dp_110 converted to pixels, and the text comes from the fragment's
                // resources while the stored context draws the toast.
                ToastUtil.showIconToastWithOffset(context, string, drawable, debugToastFragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
                return;
            }
            default: {
                Context context = this.context;
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.pdf_ic_more_menu_unlock);
                DebugToastFragment debugToastFragment = this.fragment;
                String string = debugToastFragment.getResources().getString(R.string.ui_unlock_failed);
                // Same offset and context as case 0. Only the icon and the message change.
                ToastUtil.showIconToastWithOffset(context, string, drawable, debugToastFragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
                return;
            }
        }
    }
}
