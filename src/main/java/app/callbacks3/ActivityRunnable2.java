package app.callbacks3;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class ActivityRunnable2 implements Runnable {
    public final int kind;
    public final PdfReaderHomeActivity activity;

    public ActivityRunnable2(PdfReaderHomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                this.activity.clickLocked = false;
                return;
            default: {
                boolean running = PdfReaderHomeActivity.isRunning;
                this.activity.refreshContent();
                return;
            }
        }
    }
}
