/*
 * Receives the entries gathered for a file through UndoManager and closes the progress dialog. It
 * then either hands the list on and finishes the activity, or reports an error when the list is
 * empty. In both cases the operation flags are cleared afterward.
 */
package app.folder.listener;

import java.util.ArrayList;

import app.data.PdfHelper;
import app.pdffiles.FileItem;
import app.dialog2.DeleteConfirmDialog;
import app.task2.LoadState.FileListResult;
import app.task2.UndoManager;
import ads.request.StringDecoder.AdHelpers;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

public final class FolderScanResultListener implements UndoManager.EntriesCallback {
   public final FolderInternalActivity activity;
   public final FileItem source;

   public FolderScanResultListener(FileItem source, FolderInternalActivity activity) {
      this.activity = activity;
      this.source = source;
   }

   @Override
   public final void onEntries(ArrayList list) {
      FolderInternalActivity host = activity;
      FileItem source = this.source;
      DeleteConfirmDialog dialog = host.processDialog;
      if (dialog != null && dialog.isShowing()) {
         dialog.showLoading();
         dialog.dismiss();
      }

      // A non-empty list is stored in the static PdfHelper.dataSource, wrapped with
      // UndoManager.undoDeadline() and a fixed label. Listeners are then told the source changed
      // and the activity closes. For example, three entries produce one FileListResult holding all
      // three. An empty list leads to showError instead.
      if (!list.isEmpty()) {
         PdfHelper.dataSource = new FileListResult(
               UndoManager.undoDeadline(),
               AdHelpers.decodeString("V29cZCdybQ==", "0rlXNkmD"),
               list);
         FolderInternalActivity.notifyFileChanged(source);
         host.finish();
      } else {
         host.showError(
               new IllegalStateException(AdHelpers.decodeString("CnQJZwwgC2EQbAlk", "BtJLcNFd")),
               AdHelpers.decodeString("DXkYZTZkCGwcdGU=", "NmtnsDmx"),
               true
         );
      }

      // finish() does not end this method, so the flags are still reset after the activity is
      // asked to close.
      host.pendingOperation = null;
      host.operationRunning = false;
   }
}
