package app.pdf.preview;

import java.util.concurrent.ExecutorService;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class PageActionRunnable implements Runnable {
    public final int index;
    public final PDFPreviewActivity activity;

    public PageActionRunnable(PDFPreviewActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (!activity.isAlive()) {
                    return;
                }
                activity.showTip(activity.getString(2131951670));
                return;
            }
            case 1:
                if (activity.readerView != null) {
                    activity.readerView.refreshLayout();
                }
                return;
            default: {
                ExecutorService service = PDFPreviewActivity.EXECUTOR;
                if (!activity.isAlive()) {
                    return;
                }
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    if (activity.saveProgress >= 90) {
                        activity.progressStage = activity.progressStages[2];
                        return;
                    } else {
                        activity.progressStage = activity.progressStages[1];
                        return;
                    }
                }
                return;
            }
        }
    }
}
