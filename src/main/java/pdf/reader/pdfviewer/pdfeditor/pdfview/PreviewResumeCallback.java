package pdf.reader.pdfviewer.pdfeditor.pdfview;

import java.util.concurrent.ExecutorService;

import ads.request.StringDecoder;
import listeners.ResumeListener;
import CrashReporting.Analytics;
import lib.editor.pdfeditor.PDFPageView;
import android.view.View;

public final class PreviewResumeCallback implements ResumeListener {
    public final PDFPreviewActivity activity;

    public PreviewResumeCallback(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    public final void onResumed() {
        Analytics analytics = Analytics.getInstance();
        String event = StringDecoder.decodeString("", "");
        analytics.getClass();
        Analytics.record(event);

        ExecutorService executor = PDFPreviewActivity.EXECUTOR;
        PDFPreviewActivity previewActivity = this.activity;
        previewActivity.setProgressVisible(false);
        if (previewActivity.restoreScrollPending) {
            // app.tasks.TaskRunner kind 17's step, in place (TaskRunner stays out: its kind 14 reads dynamicanimation
            // AnimationHandler's private members): the signature waiting is placed again on its page, then dropped.
            previewActivity.mainHandler.postDelayed(() -> {
                if (!previewActivity.isAlive()) {
                    return;
                }
                if (previewActivity.restoreScrollPending && previewActivity.pendingSignBounds != null) {
                    View page = previewActivity.readerView == null ? null
                            : previewActivity.readerView.getChildView(previewActivity.pendingSignPage, false);
                    if (page != null) {
                        int[] location = new int[2];
                        page.getLocationOnScreen(location);
                        previewActivity.onSignSelected(previewActivity.pendingSignPage, location, previewActivity.pendingSignBounds,
                                previewActivity.pendingSignPath, page instanceof PDFPageView ? ((PDFPageView) page).getScale() : 1f, false);
                    }
                }
                previewActivity.pendingSignBounds = null;
                previewActivity.pendingSignPath = null;
                previewActivity.pendingSignPage = -1;
                previewActivity.restoreScrollPending = false;
            }, 100L);
        }
    }
}
