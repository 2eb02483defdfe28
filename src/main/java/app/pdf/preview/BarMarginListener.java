package app.pdf.preview;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;

import app.insets.BarLayoutState;
import app.insets.BarLayoutStateKt;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class BarMarginListener implements ValueAnimator.AnimatorUpdateListener {
    public boolean navigationVertical;
    public View statusBarView;
    public View navigationBarView;
    public int statusBarHeight;
    public int navigationBarSize;
    public final PDFPreviewActivity activity;
    public final int offset;

    public BarMarginListener(final PDFPreviewActivity activity, final int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float floatValue = (Float) valueAnimator.getAnimatedValue();
        final float n = 1.0f - floatValue;
        final int n2 = (int)(this.offset * floatValue);
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        final PDFPreviewActivity activity = this.activity;
        activity.offsetBars(-n2, (int)(0 * n));
        final View floatingView = activity.floatingView;
        if (floatingView != null) {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatingView.getLayoutParams();
            final Point floatingOffset = activity.floatingOffset;
            if (floatingOffset != null) {
                layoutParams.topMargin = activity.floatingTopMargin - n2 + (int)(floatingOffset.y * floatValue);
            }
            else {
                layoutParams.topMargin = activity.floatingTopMargin - n2;
            }
            activity.floatingView.setLayoutParams(layoutParams);
        }
        if (this.statusBarView == null) {
            this.statusBarView = activity.findViewById(R.id.status_bar_view);
            if (this.statusBarView != null) {
                this.statusBarHeight = this.statusBarView.getMeasuredHeight();
            }
        }
        if (this.navigationBarView == null) {
            this.navigationBarView = activity.findViewById(R.id.navigation_bar_view);
            if (this.navigationBarView != null) {
                this.navigationVertical = (((FrameLayout.LayoutParams)this.navigationBarView.getLayoutParams()).gravity == 80);
                if (this.navigationVertical) {
                    this.navigationBarSize = this.navigationBarView.getMeasuredHeight();
                }
                else {
                    this.navigationBarSize = this.navigationBarView.getMeasuredWidth();
                }
            }
        }
        final boolean inMultiWindowState = BarLayoutStateKt.isInMultiWindowState(activity);
        if (this.statusBarView != null && (BarLayoutState)BarLayoutStateKt.getStatusSizeLiveData(activity).getValue() != null && !inMultiWindowState) {
            BarLayoutStateKt.setHeight((int)(this.statusBarHeight * n), this.statusBarView);
        }
        if (this.navigationBarView != null && (BarLayoutState)BarLayoutStateKt.getNavigationSizeLiveData(activity).getValue() != null && !inMultiWindowState) {
            if (this.navigationVertical) {
                BarLayoutStateKt.setHeight((int)(this.navigationBarSize * n), this.navigationBarView);
            }
            else {
                BarLayoutStateKt.setWidth((int)(this.navigationBarSize * n), this.navigationBarView);
            }
        }
    }
}
