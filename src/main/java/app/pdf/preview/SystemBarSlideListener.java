package app.pdf.preview;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.Gravity;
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
      final float remaining = 1.0f - floatValue;
      final int shift = (int)(this.maxOffset * floatValue);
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
      }
      final boolean inMultiWindow = BarLayoutStateKt.isInMultiWindowState(activity);
      if (this.statusBarView != null) {
         final BarLayoutState statusState = BarLayoutStateKt.getStatusSizeLiveData(activity).getValue();
         if (statusState != null && !inMultiWindow) {
            if (statusState.getVisibility() == View.VISIBLE) {
               BarLayoutStateKt.setHeight((int)(statusState.getHeight() * remaining), this.statusBarView);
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
         final BarLayoutState navigationState = BarLayoutStateKt.getNavigationSizeLiveData(activity).getValue();
         if (navigationState != null && !inMultiWindow) {
            if (navigationState.getVisibility() == View.VISIBLE) {
               if (((FrameLayout.LayoutParams)this.navigationBarView.getLayoutParams()).gravity == Gravity.BOTTOM) {
                  BarLayoutStateKt.setHeight((int)(navigationState.getHeight() * remaining), this.navigationBarView);
               }
               else {
                  BarLayoutStateKt.setWidth((int)(navigationState.getHeight() * remaining), this.navigationBarView);
               }
            }
         }
      }
   }
}
