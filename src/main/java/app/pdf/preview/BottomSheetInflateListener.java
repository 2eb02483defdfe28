package app.pdf.preview;

import android.view.View;
import android.view.ViewStub;

import java.util.concurrent.ExecutorService;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawEraseColorBottomSheetView;

public final class BottomSheetInflateListener implements ViewStub.OnInflateListener {
    public final PDFPreviewActivity activity;

    public BottomSheetInflateListener(final PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(final ViewStub viewStub, final View view) {
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        final PDFPreviewActivity activity = this.activity;
        (activity.drawEraseColorView = (DrawEraseColorBottomSheetView)view).setVisibility(View.INVISIBLE);
        activity.drawEraseColorView.setOnCallBackListener(new DrawEraseColorCallback(activity));
    }
}
