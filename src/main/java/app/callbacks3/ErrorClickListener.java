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

    public ErrorClickListener(PdfReaderHomeActivity pdfReaderHomeActivity, int titleRes) {
        this.activity = pdfReaderHomeActivity;
        this.titleRes = titleRes;
    }

    @Override
    public final void onSafeClick(View view) {
        Context context = this.activity;
        ToastUtil.showIconToastWithOffset(context, context.getString(this.titleRes), ContextCompat.getDrawable(context, R.drawable.ic_failed_rect), 0);
    }
}
