package app.pdf.preview;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ButtonVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final PDFPreviewActivity activity;
   public final View anchorView;
   public final TextView label;
   public final ImageView icon;

   public ButtonVisibilityListener(final PDFPreviewActivity activity, final View anchorView, final TextView label, final ImageView icon) {
      this.activity = activity;
      this.anchorView = anchorView;
      this.label = label;
      this.icon = icon;
   }

   @Override
   public final void onGlobalLayout() {
      final PDFPreviewActivity activity = this.activity;
      final View guidePanel = activity.guidePanel;
      if (guidePanel != null && guidePanel.getVisibility() == View.VISIBLE) {
         final MaterialButton guideButton = activity.guideButton;
         if (guideButton != null) {
            ViewUtils.alignGuide(this.anchorView, this.label, this.icon, guideButton);
         }
      }
   }
}
