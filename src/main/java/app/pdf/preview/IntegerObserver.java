package app.pdf.preview;

import androidx.lifecycle.Observer;

import preview.callbacks.StateRunnable;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class IntegerObserver implements Observer {
    public final PDFPreviewActivity activity;

    public IntegerObserver(final PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        final Integer n = (Integer) o;
        AppExecutors.getInstance().mainExecutor.execute(new StateRunnable(2, this, n));
    }
}
