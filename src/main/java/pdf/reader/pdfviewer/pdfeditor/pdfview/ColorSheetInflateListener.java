package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;

import callbacks.TopTouchAdapter;

import app.ui.tasks.ActionTask;
import actions.DismissAction;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorBottomSheetView;

public final class ColorSheetInflateListener extends PreviewHelper.ReaderTask implements ViewStub.OnInflateListener {

    public ColorSheetInflateListener(PDFPreviewActivity act) {
        super(act);
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        act.colorSheetView = (TextEditorChangeColorBottomSheetView) inflated;
        act.colorSheetView.setVisibility(View.INVISIBLE);
        act.colorSheetView.setColors(act.textColors);

        act.colorSheetView.setTopTouchListener(new TopTouchAdapter(this));
        act.colorSheetView.setOnCallBackListener(new TextEditorChangeColorBottomSheetView.OnCallBackListener() {
            @Override
            public final void onShowStateChanged(boolean shown) {
                PDFPreviewActivity host = act;
                if (host.textColorView == null) return;
                if (shown) {
                    host.textColorView.setBorderColor(ContextCompat.getColor(host, R.color.color_100_0095FF));
                    host.setEditSheetShowing(true);
                    // app.ui.tasks.DeferredActionRunner kind 18 ran here (that class stays out with its reason): the pages drawn again.
                    if (host.readerView != null) host.handler.post(() -> host.readerView.refreshPages());
                } else {
                    host.textColorView.setBorderColor(ContextCompat.getColor(host, R.color.white));
                    host.setEditSheetShowing(false);
                }
            }
        });
        act.colorSheetView.setOnSheetViewStateChangedListener(new SheetStateListener(this));
    }

    /** The sheet's show and dismiss, as the steps they post read them (ActionTask kind 14, DismissAction kind 18). */
    public static final class SheetStateListener extends PreviewHelper.Callback implements BaseBottomSheetView.OnSheetViewStateChangedListener {
        public SheetStateListener(PreviewHelper.ReaderTask outer) {
            super(outer);
        }

        @Override
        public final void onShow() {
            if (outer.act.readerView != null) {
                outer.act.handler.post(new ActionTask(this, 14));
            }
        }

        @Override
        public final void onDismiss() {
            if (outer.act.readerView != null) {
                outer.act.handler.post(new DismissAction(this, 18));
            }
        }
    }
}
