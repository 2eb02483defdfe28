package app.pdf.actions;

import app.pdffiles.FileItem;
import app.filewatch.FileScanner;
import app.split2.FileListFragment;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class FileUpdateTask implements Runnable {
  public final boolean clearFlagged;
  public final FileListFragment fragment;
  public final String filePath;

  public FileUpdateTask(FileListFragment fileListFragment, String filePath, boolean flag) {
    this.fragment = fileListFragment;
    this.filePath = filePath;
    this.clearFlagged = flag;
  }

  @Override
  public final void run() {
    FileScanner scanner = FileScanner.InstanceHolder.instance;
    FileItem fileItem = scanner.findByPath(this.filePath);
    if (fileItem != null) {
      fileItem.status = 1;
      fileItem.updatedAt = System.currentTimeMillis();
      if (clearFlagged) {
        fileItem.flagged = false;
      }
      scanner.saveFileAsync(ReaderApplication.getContext(), fileItem);
    }
  }
}
