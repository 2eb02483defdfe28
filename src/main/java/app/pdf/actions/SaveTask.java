package app.pdf.actions;

import app.pdffiles.FileItem;
import app.function.NoArgFunction;
import app.pdfviewer.DialogCallbackBase;

public final class SaveTask implements NoArgFunction {
  public final BaseDocumentActivity activity;
  public final FileItem pdfFile;
  public final String fileName;
  public final DialogCallbackBase callback;

  public SaveTask(
    BaseDocumentActivity pdfActivity, FileItem fileItem, String fileName, DialogCallbackBase dialogCallbackBase) {
    this.activity = pdfActivity;
    this.pdfFile = fileItem;
    this.fileName = fileName;
    this.callback = dialogCallbackBase;
  }

  @Override
  public final Object invoke() {
    BaseDocumentActivity activity = this.activity;
    if (activity.isAlive()) {
      activity.showPasswordDialog(pdfFile, activity.viewModel.passwordInput, this.fileName, this.callback);
    }
    return null;
  }
}
