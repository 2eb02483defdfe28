package app.pdf.preview;

import java.util.concurrent.ExecutorService;

import app.model2.PreviewSettings;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PreviewActionTask2 implements Runnable {

    public final int mode;
    public final PDFPreviewActivity activity;

    public PreviewActionTask2(PDFPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PDFPreviewActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (activity.isAlive()) {
                    PreviewSettings.getInstance(activity).saveSettings(activity);
                }
                break;
            }
            default:
                activity.delayDone = true;
        }
    }
}
