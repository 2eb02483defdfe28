package pdf.reader.pdfviewer.pdfeditor.pdfview;

import java.util.concurrent.ExecutorService;

import ads.request.StringDecoder;
import listeners.ResumeListener;
import metrics.Analytics;
import app.tasks.TaskRunner;

public final class PreviewResumeCallback implements ResumeListener {
    public final PDFPreviewActivity activity;

    public PreviewResumeCallback(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    public final void onResumed() {
        Analytics analytics = Analytics.getInstance();
        String event = StringDecoder.decodeString("", "");
        analytics.getClass();
        Analytics.logEvent(event);

        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity previewActivity = this.activity;
        previewActivity.setProgressVisible(false);
        if (previewActivity.restoreScrollPending) {
            previewActivity.mainHandler.postDelayed(new TaskRunner(this, 17), 100L);
        }
    }
}
