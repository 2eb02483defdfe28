package app.pdf.preview;

import java.util.concurrent.ExecutorService;

import ads.banner.HomeBannerAd;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import post.PostedAction;

public final class DelayedActionTask implements Runnable {
    public final int mode;
    public final PDFPreviewActivity activity;

    public DelayedActionTask(final PDFPreviewActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final PDFPreviewActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (activity.isUiAvailable()) {
                    Integer integer = 1;
                    activity.handler.post(new PostedAction(2, activity, integer, false));
                }
                return;
            }
            default: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (activity.isUiAvailable()) {
                    HomeBannerAd.getInstance().setVisible(true, true);
                }
                return;
            }
        }
    }
}
