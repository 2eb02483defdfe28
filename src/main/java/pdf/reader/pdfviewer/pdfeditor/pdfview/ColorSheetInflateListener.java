package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;

import callbacks.TopTouchAdapter;

import app.ui.tasks.DeferredActionRunner;
import app.ui.tasks.ActionTask;
import actions.DismissAction;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeColorBottomSheetView;

public final class ColorSheetInflateListener implements ViewStub.OnInflateListener {

    public final PDFPreviewActivity act;

    public ColorSheetInflateListener(PDFPreviewActivity act) {
        this.act = act;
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
                    if (host.readerView != null) host.handler.post(new DeferredActionRunner(this, 18));
                } else {
                    host.textColorView.setBorderColor(ContextCompat.getColor(host, R.color.white));
                    host.setEditSheetShowing(false);
                }
            }
        });
        act.colorSheetView.setOnSheetViewStateChangedListener(new BaseBottomSheetView.OnSheetViewStateChangedListener() {
            @Override
            public final void onShow() {
                if (act.readerView != null) {
                    act.handler.post(new ActionTask(this, 14));
                }
            }

            @Override
            public final void onDismiss() {
                if (act.readerView != null) {
                    act.handler.post(new DismissAction(this, 18));
                }
            }
        });
    }
}
