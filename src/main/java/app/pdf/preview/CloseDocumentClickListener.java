package app.pdf.preview;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class CloseDocumentClickListener implements View.OnClickListener {
    public final PDFPreviewActivity previewActivity;

    public CloseDocumentClickListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        PDFPreviewActivity.setToolbarVisible(this.previewActivity, true);
        this.previewActivity.getDocumentView().pendingSelection = null;
        if (this.previewActivity.readerView != null && this.previewActivity.readerView.pageTextEditor != null) {
            this.previewActivity.readerView.pageTextEditor.view.clearSelection();
        }
        this.previewActivity.exitEditMode();
    }
}
