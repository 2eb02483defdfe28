package app.pdf.actions;

import app.dialog2.PasswordInputDialog;
import app.pdffiles.FileItem;
import app.task2.DispatchTask;

import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class FileSaveCallback implements PasswordInputDialog.PasswordListener {
  public final BaseDocumentActivity activity;
  public final FileItem pdfFile;

  public FileSaveCallback(BaseDocumentActivity pdfActivity, FileItem fileItem) {
    this.activity = pdfActivity;
    this.pdfFile = fileItem;
  }

  @Override
  public final void onPasswordEntered(String password) {
    AppExecutors executors = AppExecutors.getInstance();
    executors.diskIO.execute(new DispatchTask(2, this, this.pdfFile, password));
  }
}
