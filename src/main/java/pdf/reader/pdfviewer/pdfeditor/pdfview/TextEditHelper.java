package pdf.reader.pdfviewer.pdfeditor.pdfview;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView;

/** The text editor's side of the screen that its size sheet holds: a PdfPageHolder reaches the screen through its owner. */
public final class TextEditHelper {
    public final PDFPreviewActivity activity;

    public TextEditHelper(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    /** The size sheet's callback (TextSizeChangeListener casts the sheet's callback to it); SizeSheetInflateListener gives its size and show/hide steps. */
    public abstract class PdfPageHolder implements TextEditorChangeSizeBottomSheetView.OnCallBackListener {
        public final TextEditHelper owner = TextEditHelper.this;

        /** The sheet's size chosen (ClickHandler kind 19), as the bar's (TextSizeChangeListener): the edited text takes it when the user chose it, and text typed next. */
        public void onTextSizeChanged(int size, boolean fromUser) {
            if (activity.readerView == null) return;
            if (fromUser) activity.readerView.applyTextSize(size);
            PDFPreviewActivity.updateTextSize(activity, size);
        }
    }
}
