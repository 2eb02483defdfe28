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

public final class SystemBarSlideListener implements ValueAnimator.AnimatorUpdateListener {
   public View statusBarView;
   public View navigationBarView;
   public final PDFPreviewActivity activity;
   public final int maxOffset;

   public SystemBarSlideListener(final PDFPreviewActivity activity, final int maxOffset) {
      this.activity = activity;
      this.maxOffset = maxOffset;
   }

   @Override
   public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
      final float floatValue = (Float) valueAnimator.getAnimatedValue();
      final float n = 1.0f - floatValue;
      final int n2 = (int)(this.maxOffset * floatValue);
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
      }
      final boolean b = BarLayoutStateKt.isInMultiWindowState(activity);
      if (this.statusBarView != null) {
         final BarLayoutState barLayoutState = (BarLayoutState) BarLayoutStateKt.getStatusSizeLiveData(activity).getValue();
         if (barLayoutState != null && !b) {
            if (barLayoutState.getVisibility() == 0) {
               BarLayoutStateKt.setHeight((int)(barLayoutState.getHeight() * n), this.statusBarView);
            }
            else {
               BarLayoutStateKt.setHeight(0, this.statusBarView);
            }
         }
      }
      if (this.navigationBarView == null) {
         this.navigationBarView = activity.findViewById(R.id.navigation_bar_view);
      }
      if (this.navigationBarView != null) {
         final BarLayoutState barLayoutState2 = (BarLayoutState) BarLayoutStateKt.getNavigationSizeLiveData(activity).getValue();
         if (barLayoutState2 != null && !b) {
            if (barLayoutState2.getVisibility() == 0) {
               if (((FrameLayout.LayoutParams)this.navigationBarView.getLayoutParams()).gravity == 80) {
                  BarLayoutStateKt.setHeight((int)(barLayoutState2.getHeight() * n), this.navigationBarView);
               }
               else {
                  BarLayoutStateKt.setWidth((int)(barLayoutState2.getHeight() * n), this.navigationBarView);
               }
            }
         }
      }
   }
}
