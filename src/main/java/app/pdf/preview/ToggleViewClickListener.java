package app.pdf.preview;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final PDFPreviewActivity previewActivity;

    public ToggleViewClickListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        PDFPreviewActivity.setToolbarVisible(this.previewActivity, false);
        if (this.previewActivity.controlsHidden) {
            this.previewActivity.showControls();
            return;
        }
        this.previewActivity.hideControls();
        this.previewActivity.handler.postDelayed(this.previewActivity.hideRunnable, 300L);
    }
}
