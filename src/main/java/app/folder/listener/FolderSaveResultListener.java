/*
 * Handles the outcome of a folder operation reported through UndoManager. First it closes the
 * progress dialog. On success it may move the activity to the target path, then refreshes and
 * notifies listeners about the source item; on failure it shows an error. Both outcomes end by
 * clearing pendingOperation and operationRunning.
 */
package app.folder.listener;

import app.dialog2.DeleteConfirmDialog;
import app.pdffiles.FileItem;
import app.task2.UndoManager;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FolderPathView;

public final class FolderSaveResultListener implements UndoManager.ResultCallback {
   public final FolderInternalActivity activity;
   public final boolean showResult;
   public final String path;
   public final FileItem source;

   public FolderSaveResultListener(String path, FileItem source, FolderInternalActivity activity, boolean showResult) {
      this.activity = activity;
      this.showResult = showResult;
      this.path = path;
      this.source = source;
   }

   @Override
   public final void onResult(boolean success) {
      FolderInternalActivity activity = this.activity;
      DeleteConfirmDialog dialog = activity.processDialog;
      // showLoading is called just before dismiss, and only on a dialog that is still showing. A
      // hidden or absent dialog is skipped.
      if (dialog != null && dialog.isShowing()) {
         dialog.showLoading();
         dialog.dismiss();
      }

      if (success) {
         // The view moves to path only when showResult is set and path is non-null; otherwise the
         // current folder is refreshed in place. currentPath and the path bar are set together so
         // they agree.
         if (showResult && path != null) {
            activity.currentPath = path;
            FolderPathView pathView = activity.pathView;
            if (pathView != null) {
               pathView.setPath(path);
            }
         }
         activity.refreshFolder();
         FolderInternalActivity.notifyFileChanged(source);
      } else {
         activity.showError(
               new IllegalStateException(AdHelpers.decodeString("EHQLZzIgLmExbDdk", "CbcjWHcW")),
               AdHelpers.decodeString("GXkxZQVkMWw9dGU=", "gRmAZT7V"),
               true);
      }

      // Reset on both branches, so the activity's operation state ends cleared whatever the
      // result.
      activity.pendingOperation = null;
      activity.operationRunning = false;
   }
}
