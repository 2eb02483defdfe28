package app.pdf.preview;

import java.util.concurrent.ExecutorService;

import app.ixmeren.ActionRunnable;
import ads.request.StringDecoder.AdHelpers;
import app.recycle.OnceEventLogger;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import save.SaveCallback;

public final class SaveSuccessCallback implements SaveCallback {
    public final PDFPreviewActivity activity;
    public final String path;

    public SaveSuccessCallback(final PDFPreviewActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onSuccess() {
        final OnceEventLogger prefs = OnceEventLogger.INSTANCE;
        OnceEventLogger.INSTANCE.clearLogged();
        OnceEventLogger.INSTANCE.logOnce(AdHelpers.decodeString("", "").concat(this.path));
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        final PDFPreviewActivity activity = this.activity;
        activity.refreshState();
        activity.switchMode(2);
        activity.handler.post(new ActionRunnable(this, 19));
    }
}
