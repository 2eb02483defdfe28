/*
 * Runnable posted for the folder activity that picks its work by action code. Action 0 reloads the
 * file list and returns the activity to mode 0. Any other value turns off the loading state on the
 * progress dialog.
 */
package app.folder.listener;

import android.app.Dialog;

import app.dialog2.DeleteConfirmDialog;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class DialogDismissTask implements Runnable {
   public final int action;
   public final FolderInternalActivity activity;

   public DialogDismissTask(FolderInternalActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      FolderInternalActivity host;
      DeleteConfirmDialog processDialog;
      switch(action) {
         case 0:
            host = activity;
            // The reload and mode reset are skipped when isAlive reports false, so a late run
            // leaves the screen untouched.
            if (host.isAlive()) {
               host.reloadFiles();
               host.setMode(0);
            }
            break;
         default:
            host = activity;
            if (!activity.isDestroyed()) {
               Dialog dialog = host.processDialog;
               // hideLoading is called only while the dialog is on screen. A dismissed or absent
               // dialog is left alone, and so is one whose activity is destroyed.
               if (dialog != null && dialog.isShowing()) {
                  processDialog = host.processDialog;
                  if (processDialog != null) {
                     processDialog.hideLoading();
                  }
               }
            }
      }

   }
}
