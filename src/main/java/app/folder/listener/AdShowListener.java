/*
 * Shows the folder screen's ad container once an ad reports that it is displayed. If the activity
 * has no container view, nothing happens.
 */
package app.folder.listener;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class AdShowListener implements ads.listener.AdShowListener {
   public final FolderInternalActivity activity;

   public AdShowListener(FolderInternalActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdShow() {
      View adContainer = activity.adContainer;
      if (adContainer != null) {
         adContainer.setVisibility(View.VISIBLE);
      }

   }
}
