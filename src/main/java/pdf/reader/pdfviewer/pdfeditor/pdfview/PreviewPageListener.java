package pdf.reader.pdfviewer.pdfeditor.pdfview;


import app.dialog2.ReflowGuideDialog;

import android.view.View;
import android.view.ViewTreeObserver;

import app.model2.PreviewSettings;

import app.support.UserPrefs;

import pdf.reflow.ResultCallback;

public final class PreviewPageListener implements ResultCallback {

    public final PDFPreviewActivity act;

    public PreviewPageListener(PDFPreviewActivity activity) {
        this.act = activity;
    }

    @Override
    public final void onResult(int result) {
        if (act.destroyed) return;
        boolean showGuide = result > 1
                && act.guideAnchorView != null
                && !act.shouldSkipGuide();
        if (showGuide) {
            View target = act.guideAnchorView;
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    if (act.destroyed) return;
                    if (act.guideAnchorView == null || act.guideAnchorView.getWidth() <= 0 || act.guideAnchorView.getHeight() <= 0) {
                        return;
                    }

                    ReflowGuideDialog dialog = new ReflowGuideDialog(
                            act.guideAnchorView.getContext(), act.guideAnchorView, act.guideStyle);
                    dialog.setCallback(act); // ListenerAdapter kind 6's target: the written dialog keeps the viewer
                    dialog.show();

                    PreviewSettings.getInstance(act.guideAnchorView.getContext());
                    UserPrefs.getInstance(act.guideAnchorView.getContext())
                            .putBoolean3(PreviewSettings.FIRST_OPEN_EBOOK, false);

                    act.guideAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
