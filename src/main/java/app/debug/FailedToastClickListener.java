/*
 * Click handler on the toast debug page that shows the delete-failed message with the failure
 * icon. The text and offset come from the fragment's resources, and the stored context draws the
 * toast.
 */
package app.debug;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class FailedToastClickListener implements View.OnClickListener {
    public final Context context;
    public final DebugToastFragment fragment;

    public FailedToastClickListener(Context context, DebugToastFragment debugToastFragment) {
        this.context = context;
        this.fragment = debugToastFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_failed_rect);
        DebugToastFragment debugToastFragment = this.fragment;
        String string = debugToastFragment.getResources().getString(R.string.ui_delete_failed);
        // The offset is dp_110 in pixels, which matches the other failure toasts on this page.
        ToastUtil.showIconToastWithOffset(context, string, drawable, debugToastFragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
    }
}
