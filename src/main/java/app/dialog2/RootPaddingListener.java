package app.dialog2;

import android.view.View;
import android.view.ViewTreeObserver;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class RootPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReflowGuideDialog owner;

    public RootPaddingListener(ReflowGuideDialog reflowGuideDialog) {
        this.owner = reflowGuideDialog;
    }

    @Override
    public final void onGlobalLayout() {
        ReflowGuideDialog reflowGuideDialog = this.owner;
        View view = reflowGuideDialog.findViewById(R.id.rootView);
        if (view != null) {
            View bottomView = reflowGuideDialog.getBottomView();
            view.setPadding(0, 0, 0, bottomView.getVisibility() == View.VISIBLE ? bottomView.getHeight() : 0);
        }
    }
}
