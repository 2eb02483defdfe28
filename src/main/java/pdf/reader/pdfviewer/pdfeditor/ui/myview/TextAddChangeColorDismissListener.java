package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;

public final class TextAddChangeColorDismissListener implements BaseBottomSheetView.OnSheetViewStateChangedListener {
    public final TextAddChangeColorBottomSheetView colorView;

    public TextAddChangeColorDismissListener(TextAddChangeColorBottomSheetView colorView) {
        this.colorView = colorView;
    }

    @Override
    public void onShow() {
        // Nothing to do when the sheet is shown
    }

    @Override
    public void onDismiss() {
        // Nothing to do when the sheet is dismissed
    }
}
