package app.pdf.preview;

import android.view.View;
import android.view.ViewStub;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ToolbarInflateListener implements ViewStub.OnInflateListener {
    public final PDFPreviewActivity previewActivity;

    public ToolbarInflateListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        this.previewActivity.toolbarView = inflated;
        this.previewActivity.setupToolbar(inflated);
    }
}
