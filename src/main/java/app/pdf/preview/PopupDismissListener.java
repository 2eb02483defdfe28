package app.pdf.preview;

import android.widget.PopupWindow;

import java.util.concurrent.ExecutorService;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PDFPreviewActivity activity;

    public PopupDismissListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity activity = this.activity;
        activity.popupDismissTime = System.currentTimeMillis();
    }
}
