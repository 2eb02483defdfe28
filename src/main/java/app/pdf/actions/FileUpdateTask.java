package app.pdf.actions;

import android.content.Context;

import app.pdffiles.FileItem;
import app.filewatch.FileScanner;
import app.split2.FileListFragment;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class FileUpdateTask implements Runnable {
  public final boolean clearFlagged;
  public final FileListFragment fragment;
  public final String filePath;

  public FileUpdateTask(FileListFragment fileListFragment, String str, boolean flag) {
    this.fragment = fileListFragment;
    this.filePath = str;
    this.clearFlagged = flag;
  }

  @Override
  public final void run() {
    FileScanner scanner = FileScanner.InstanceHolder.instance;
    String pathObj = this.filePath;
    FileItem fileItem = scanner.findByPath(pathObj);
    if (fileItem != null) {
      fileItem.status = 1;
      fileItem.updatedAt = System.currentTimeMillis();
      if (clearFlagged) {
        fileItem.flagged = false;
      }
      Context ctxObj = ReaderApplication.getContext();
      scanner.saveFileAsync(ctxObj, fileItem);
    }
  }
}
