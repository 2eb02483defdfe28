package app.pdf.preview;

import java.util.concurrent.ExecutorService;

import app.analytics2.ConfigManager;
import app.analytics2.Event;
import app.analytics2.Source;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class DeferredPreviewTask implements Runnable {

    public final int mode;
    public final PDFPreviewActivity activity;

    public DeferredPreviewTask(PDFPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PDFPreviewActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (activity.isAlive() && !activity.launchEventSent) {
                    ConfigManager.onEvent(activity, Source.Preview.INSTANCE, Event.Preview.INSTANCE);
                    activity.launchEventSent = true;
                }
                break;
            }
            default: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (activity.isAlive()) {
                    activity.handler.removeCallbacks(activity.refreshRunnable);
                    activity.handler.post(activity.refreshRunnable);
                }
                break;
            }
        }
    }
}
