package app.pdf.preview;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;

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
        final float remaining = 1.0f - floatValue;
        final int shift = (int)(this.offset * floatValue);
        ExecutorService service = PDFPreviewActivity.EXECUTOR;
        final PDFPreviewActivity activity = this.activity;
        activity.offsetBars(-shift, (int)(0 * remaining));
        final View floatingView = activity.floatingView;
        if (floatingView != null) {
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) floatingView.getLayoutParams();
            final Point floatingOffset = activity.floatingOffset;
            if (floatingOffset != null) {
                layoutParams.topMargin = activity.floatingTopMargin - shift + (int)(floatingOffset.y * floatValue);
            }
            else {
                layoutParams.topMargin = activity.floatingTopMargin - shift;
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
                this.navigationVertical = (((FrameLayout.LayoutParams)this.navigationBarView.getLayoutParams()).gravity == Gravity.BOTTOM);
                if (this.navigationVertical) {
                    this.navigationBarSize = this.navigationBarView.getMeasuredHeight();
                }
                else {
                    this.navigationBarSize = this.navigationBarView.getMeasuredWidth();
                }
            }
        }
        final boolean inMultiWindowState = BarLayoutStateKt.isInMultiWindowState(activity);
        if (this.statusBarView != null && BarLayoutStateKt.getStatusSizeLiveData(activity).getValue() != null && !inMultiWindowState) {
            BarLayoutStateKt.setHeight((int)(this.statusBarHeight * remaining), this.statusBarView);
        }
        if (this.navigationBarView != null && BarLayoutStateKt.getNavigationSizeLiveData(activity).getValue() != null && !inMultiWindowState) {
            if (this.navigationVertical) {
                BarLayoutStateKt.setHeight((int)(this.navigationBarSize * remaining), this.navigationBarView);
            }
            else {
                BarLayoutStateKt.setWidth((int)(this.navigationBarSize * remaining), this.navigationBarView);
            }
        }
    }
}
