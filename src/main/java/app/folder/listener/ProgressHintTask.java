/*
 * Action 0 refreshes the progress hint while a progress task exists and the activity is alive. Any
 * other action reloads the files and returns to mode 0 if the activity is alive.
 */
package app.folder.listener;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

import app.pdf.actions.FileListViewModel;

public final class ProgressHintTask implements Runnable {
   public final int action;
   public final FolderInternalActivity activity;

   public ProgressHintTask(FolderInternalActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(action) {
      case 0:
         if (activity.progressTask != null && activity.isAlive()) {
            FileListViewModel progressModel = activity.progressModel;
            String[] hints = activity.progressHints;
            // The hint switches at a count of 90: a count of 89 shows hints[1] and 90 shows
            // hints[2]. hints[0] is never chosen here, so the array needs at least three entries.
            String text = progressModel.count >= 90 ? hints[2] : hints[1];
            progressModel.setHint(text);
         }

         return;
      default:
         if (activity.isAlive()) {
            activity.reloadFiles();
            activity.setMode(0);
         }
      }

   }
}
