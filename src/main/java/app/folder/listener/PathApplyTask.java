/*
 * Applies the result of folder creation. A non-null path means the folder was created: the create
 * dialog is cancelled, the list is refreshed (with showResult, the activity first moves into the
 * new folder) and a toast is shown. A null path makes the dialog report failure. creatingFolder
 * and operationRunning are cleared whatever the outcome.
 */
package app.folder.listener;

import android.app.Dialog;

import ads.request.StringDecoder.AdHelpers;
import app.dialog3.BaseBindingDialog;
import app.support.LogUtils2;
import app.support.PdfStrings;
import app.support.ToastUtil;
import app.data2.ReaderSettings;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FolderPathView;

public final class PathApplyTask implements Runnable {
   public final FolderInternalActivity activity;
   public final String path;
   public final boolean showResult;

   public PathApplyTask(FolderInternalActivity activity, String path, boolean showResult) {
      this.activity = activity;
      this.path = path;
      this.showResult = showResult;
   }

   @Override
   public final void run() {
      FolderInternalActivity host = activity;
      boolean showResult = this.showResult;
      String path = this.path;
      // creatingFolder is reset before either branch, so it ends false for both success and
      // failure.
      host.creatingFolder = false;
      if (path != null) {
         Dialog dialog = host.createFolderDialog;
         // cancel is used only while the dialog is still showing, so a dialog already closed by
         // the user is not touched again.
         if (dialog != null && dialog.isShowing()) {
            host.createFolderDialog.cancel();
         }

         // With showResult, the activity adopts the new path as its current folder and updates the
         // path bar before refreshing. Otherwise it stays in the parent folder and only refreshes.
         if (showResult) {
            AdHelpers.decodeString("VW92by5kL3IVZQZhImVeID5vESAUbxxlTnRDaQxnEnJUZBwgJ24-ZTVpBmdvcgFuK20EZFlmAWwKZUM6IA==", "n1kw8MoS");
            String tag = LogUtils2.TAG;
            tag = PdfStrings.configValue;
            ReaderSettings settings = ReaderSettings.INSTANCE;
            host.currentPath = path;
            FolderPathView pathView = host.pathView;
            if (pathView != null) {
               pathView.setPath(path);
            }

            host.refreshFolder();
         } else {
            AdHelpers.decodeString("E28XbyhkP3IKZTxhLmVZIFtpRnRDaRtlPiAebyJlYnQFaTZnIXI_ZHQgIGUlcgZzXyBZaRB0", "ejwQDZyq");
            String tag = LogUtils2.TAG;
            tag = PdfStrings.configValue;
            ReaderSettings settings = ReaderSettings.INSTANCE;
            host.refreshFolder();
         }

         // Shown on both success branches, with the message taken from a string resource and the
         // placement from getToastOffset.
         ToastUtil.showIconToastWithOffset(host, host.getString(2131952495), null, host.getToastOffset());
      } else {
         // A null path means creation failed. The dialog is kept rather than cancelled and is told
         // through onActionFailed.
         BaseBindingDialog bindingDialog = host.createFolderDialog;
         if (bindingDialog != null) {
            bindingDialog.onActionFailed();
         }
      }

      host.operationRunning = false;
   }
}
