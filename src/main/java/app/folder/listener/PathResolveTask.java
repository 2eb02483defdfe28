/*
 * Creates the folder named fileName under the activity's parentPath with FileUtils2.createFolder.
 * It then posts a PathApplyTask to the main executor with the resulting path, which may be null,
 * and the showResult flag. UI changes happen only in that posted task.
 */
package app.folder.listener;

import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

public final class PathResolveTask implements Runnable {
   public final FolderInternalActivity activity;
   public final String fileName;
   public final boolean showResult;

   public PathResolveTask(FolderInternalActivity activity, String fileName, boolean showResult) {
      this.activity = activity;
      this.fileName = fileName;
      this.showResult = showResult;
   }

   @Override
   public final void run() {
      FolderInternalActivity host = activity;
      String parentPath = host.parentPath;
      String path = FileUtils2.createFolder(host, fileName, parentPath);
      AppExecutors.getInstance().mainExecutor.execute(new PathApplyTask(host, path, showResult));
   }
}
