package app.callbacks3;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeLayoutTask implements Runnable {

    public final int kind;
    public final PdfReaderHomeActivity activity;

    public HomeLayoutTask(PdfReaderHomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(pdfReaderHomeActivity.titleView, 1);
                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(pdfReaderHomeActivity.titleView, 11, 14, 1, 2);
                pdfReaderHomeActivity.titleView.requestLayout();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
