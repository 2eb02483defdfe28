package app.callbacks3;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.DebouncedClickListener;
import app.support.ToastUtil;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class ErrorClickListener extends DebouncedClickListener {
    public final PdfReaderHomeActivity activity;
    public final int titleRes;

    public ErrorClickListener(PdfReaderHomeActivity pdfReaderHomeActivity, int i10) {
        this.activity = pdfReaderHomeActivity;
        this.titleRes = i10;
    }

    @Override
    public final void onSafeClick(View view) {
        int i10 = this.titleRes;
        Context context = this.activity;
        ToastUtil.showIconToastWithOffset(context, context.getString(i10), ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), 0);
    }
}
