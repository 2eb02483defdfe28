package app.pdf.preview;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawEraseColorBottomSheetView;

public final class DrawEraseColorCallback implements DrawEraseColorBottomSheetView.Listener {
    public final PDFPreviewActivity previewActivity;

    public DrawEraseColorCallback(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }
}
