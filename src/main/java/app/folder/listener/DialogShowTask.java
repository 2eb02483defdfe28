/*
 * Deferred action on the folder activity, chosen by action code. Code 0 shows the bottom sheet
 * dialog if the activity is not destroyed and a dialog exists. Any other code reloads the files
 * and resets to mode 0, but only while the activity is alive.
 */
package app.folder.listener;

import app.dialog3.BaseBottomSheetDialog;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class DialogShowTask implements Runnable {
   public final int action;
   public final FolderInternalActivity activity;

   public DialogShowTask(FolderInternalActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(action) {
         case 0:
            FolderInternalActivity host = activity;
            if (!activity.isDestroyed()) {
               BaseBottomSheetDialog dialog = host.bottomSheetDialog;
               if (dialog != null) {
                  dialog.show();
               }
            }
            break;
         default:
            if (activity.isAlive()) {
               activity.reloadFiles();
               activity.setMode(0);
            }
      }

   }
}
