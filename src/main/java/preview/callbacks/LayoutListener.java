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

    public LayoutListener(BaseActivity host, View anchor, View titleView, View iconView, int mode) {
        this.mode = mode;
        this.host = host;
        this.anchor = anchor;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                WPSPreviewActivity wPSPreviewActivity = (WPSPreviewActivity) this.host;
                View wpsGuideView = wPSPreviewActivity.guideView;
                if (wpsGuideView != null && wpsGuideView.getVisibility() == View.VISIBLE) {
                    View guideAnchor = wPSPreviewActivity.guideAnchor;
                    if (guideAnchor != null) {
                        ViewUtils.alignGuide(this.anchor, (TextView) this.titleView, (ImageView) this.iconView, guideAnchor);
                    }
                }
                break;
            default:
                PDFPreviewActivity pDFPreviewActivity = (PDFPreviewActivity) this.host;
                View pdfGuideView = pDFPreviewActivity.guideView;
                if (pdfGuideView != null && pdfGuideView.getVisibility() == View.VISIBLE) {
                    View bottomBar = pDFPreviewActivity.bottomBar;
                    if (bottomBar != null) {
                        ViewUtils.positionGuideOnBar(this.anchor, this.titleView, this.iconView, bottomBar);
                    }
                }
                break;
        }
    }
}
