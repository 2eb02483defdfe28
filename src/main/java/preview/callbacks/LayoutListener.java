package preview.callbacks;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import app.pdf.preview.ViewUtils;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final BaseActivity host;
    public final View anchor;
    public final View titleView;
    public final View iconView;

    public LayoutListener(BaseActivity baseActivity, View view, View view2, View view3, int i) {
        this.mode = i;
        this.host = baseActivity;
        this.anchor = view;
        this.titleView = view2;
        this.iconView = view3;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                WPSPreviewActivity wPSPreviewActivity = (WPSPreviewActivity) this.host;
                View view = wPSPreviewActivity.guideView;
                if (view != null && view.getVisibility() == 0) {
                    View guideAnchor = wPSPreviewActivity.guideAnchor;
                    if (guideAnchor != null) {
                        ViewUtils.alignGuide(this.anchor, (TextView) this.titleView, (ImageView) this.iconView, guideAnchor);
                    }
                }
                break;
            default:
                PDFPreviewActivity pDFPreviewActivity = (PDFPreviewActivity) this.host;
                View view2 = pDFPreviewActivity.guideView;
                if (view2 != null && view2.getVisibility() == 0) {
                    View linearLayout = pDFPreviewActivity.bottomBar;
                    if (linearLayout != null) {
                        ViewUtils.positionGuideOnBar(this.anchor, this.titleView, this.iconView, linearLayout);
                    }
                }
                break;
        }
    }
}
