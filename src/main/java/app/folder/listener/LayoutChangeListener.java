/*
 * Calls the folder activity's adjustLayout on every layout-change callback from the observed view.
 * The old and new bounds passed in are ignored.
 */
package app.folder.listener;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
   public final FolderInternalActivity activity;

   public LayoutChangeListener(FolderInternalActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      this.activity.adjustLayout();
   }
}
