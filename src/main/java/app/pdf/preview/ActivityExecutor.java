package app.pdf.preview;

import java.util.concurrent.Executor;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ActivityExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        PDFPreviewActivity.EXECUTOR.execute(command);
    }
}
