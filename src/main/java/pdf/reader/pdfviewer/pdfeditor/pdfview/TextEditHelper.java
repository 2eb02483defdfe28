package pdf.reader.pdfviewer.pdfeditor.pdfview;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView;

/** The text editor's side of the screen that its size sheet holds: a PdfPageHolder reaches the screen through its owner. */
public final class TextEditHelper {
    public final PDFPreviewActivity activity;

    public TextEditHelper(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    /** The size sheet's callback (TextSizeChangeListener casts the sheet's callback to it). */
    public class PdfPageHolder implements TextEditorChangeSizeBottomSheetView.Callback {
        public final TextEditHelper owner = TextEditHelper.this;
    }
}
