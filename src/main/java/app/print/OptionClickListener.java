package app.print;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.debug.DebugToastFragment;
import app.pdffiles.FileItem;
import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public OptionClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((FileItemAdapter) target).toggleSelection((FileItem) arg);
                return;
            default:
                DebugToastFragment fragment = (DebugToastFragment) arg;
                String message = fragment.getResources().getString(2131952256);
                Context context = (Context) target;
                ToastUtil.showIconToastWithOffset(context, message, ContextCompat.getDrawable(context, R.drawable.ic_failed), fragment.getResources().getDimensionPixelSize(R.dimen.dp_110));
        }
    }
}
