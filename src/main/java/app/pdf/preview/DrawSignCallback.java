package app.pdf.preview;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView;

public final class DrawSignCallback implements DrawSignView.SignCallback {
    public final PDFPreviewActivity activity;

    public DrawSignCallback(PDFPreviewActivity m) {
        this.activity = m;
    }

    @Override
    public void onSignCreated(String imagePath, db.entity.SignPath signPath) {
        this.activity.showPlacedSignature(imagePath, signPath);
    }
}
