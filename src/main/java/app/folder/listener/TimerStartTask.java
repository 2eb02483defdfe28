/*
 * Runnable with two actions on the folder activity. Code 0 turns off the progress dialog's loading
 * state while it is still on screen and the activity is not destroyed. Any other code opens the
 * moving-progress dialog at progress 0, creating it on first use, and records the start time.
 */
package app.folder.listener;

import android.app.Dialog;

import app.dialog2.DeleteConfirmDialog;
import app.dialogs.MovingProgressDialog;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class TimerStartTask implements Runnable {
   public final int action;
   public final FolderInternalActivity activity;

   public TimerStartTask(FolderInternalActivity activity, int action) {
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
            if (!activity.isDestroyed()) {
               Dialog dialog = host.processDialog;
               if (dialog != null && dialog.isShowing()) {
                  processDialog = host.processDialog;
                  if (processDialog != null) {
                     processDialog.hideLoading();
                  }
               }
            }
            break;
         default:
            host = activity;
            if (host.isAlive()) {
               // The dialog is created once and reused, so later runs only reset its progress to
               // 0.
               if (host.movingDialog == null) {
                  host.movingDialog = new MovingProgressDialog(host);
               }

               // movingStartTime is stamped with System.currentTimeMillis() just before the dialog
               // is shown at progress 0.
               host.movingStartTime = System.currentTimeMillis();
               AdHelpers.decodeString("fG9GaSxnDmkmbAdnb3IBYSZsGCAKaAF3QWEXdBRyTjIBMF1zYmQvbCZ5RCA8aAt3HmkMZT0=", "aqqnQROh");
               MovingProgressDialog movingDialog = host.movingDialog;
               if (movingDialog != null) {
                  movingDialog.showWithProgress(0);
               }
            }
      }

   }
}
