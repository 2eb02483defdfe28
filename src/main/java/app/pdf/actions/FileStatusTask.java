package app.pdf.actions;

import app.entity.FileInfo;
import app.pdffiles.FileItem;
import app.filewatch.FileScanner;

public final class FileStatusTask implements Runnable {
  public final int mode;
  public final String filePath;

  public FileStatusTask(String filePath, int mode) {
    this.mode = mode;
    this.filePath = filePath;
  }

  @Override
  public final void run() {
    String path = this.filePath;
    switch (this.mode) {
      case 0:
        FileScanner.InstanceHolder.instance.updateLastModified(path);
        return;
      default:
        FileScanner scanner = FileScanner.InstanceHolder.instance;
        FileItem fileItem = scanner.findByPath(path);
        if (fileItem != null && fileItem.isPending()) {
          FileInfo info = fileItem.info;
          if (info != null) {
            info.status = 1;
            info.updatedAt = System.currentTimeMillis();
            fileItem.status = 1;
            fileItem.updatedAt = System.currentTimeMillis();
            scanner.runBackgroundTask();
          }
        }
        return;
    }
  }
}
