package app.pdf.preview;

import android.view.View;

import app.task.DispatchRunnable;
import listeners.SignResultListener;
import app.cache.PreviewAction;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ObjectResultCallback implements SignResultListener {
    public final PreviewAction result;
    public final PDFPreviewActivity activity;

    public ObjectResultCallback(PDFPreviewActivity activity, PreviewAction result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onSignResult(Object obj) {
        Boolean bool = (Boolean) obj;

        PDFPreviewActivity activity = this.activity;

        if (!activity.isActivityAlive()) {
            return;
        }

        View signBar = activity.signBar;
        if (signBar != null) {
            signBar.post(new DispatchRunnable(10, this, result));
        }
    }
}
