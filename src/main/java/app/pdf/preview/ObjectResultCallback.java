package app.pdf.preview;

import android.view.View;

import app.task.DispatchRunnable;
import listeners.SignResultListener;
import signing.SignTarget;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ObjectResultCallback implements SignResultListener {
    public final SignTarget result;
    public final PDFPreviewActivity activity;

    public ObjectResultCallback(PDFPreviewActivity activity, SignTarget result) {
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

        View mSignActionLayout = activity.signActionLayout;
        if (mSignActionLayout != null) {
            mSignActionLayout.post(new DispatchRunnable(10, this, result));
        }
    }
}
