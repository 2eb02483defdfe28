package pdf.reader.pdfviewer.pdfeditor.pdfview;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorBottomSheetView;

/** The text editor's side of the screen that its colour sheet holds: a ColorListener reaches the screen through its outer controller. */
public final class TextEditorController {
    public final PDFPreviewActivity activity;

    public TextEditorController(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    /** The colour sheet's colour listener (TextColorClickListener casts the sheet's listener to it). */
    public class ColorListener implements TextEditorChangeColorBottomSheetView.OnColorSelectedListener {
        public final TextEditorController outer = TextEditorController.this;
    }
}
