package app.pdf.actions;

import app.pdffiles.FileItem;
import app.function.NoArgFunction;
import app.pdfviewer.DialogCallbackBase;

public final class SaveTask implements NoArgFunction {
  public final PdfActivity activity;
  public final FileItem pdfFile;
  public final String fileName;
  public final DialogCallbackBase callback;

  public SaveTask(
    PdfActivity pdfActivity, FileItem fileItem, String str, DialogCallbackBase dialogCallbackBase) {
    this.activity = pdfActivity;
    this.pdfFile = fileItem;
    this.fileName = str;
    this.callback = dialogCallbackBase;
  }

  @Override
  public final Object invoke() {
    PdfActivity activity = this.activity;
    if (activity.isAlive()) {
      String s = activity.viewModel.extension;
      DialogCallbackBase callbackObj = this.callback;
      String fileNameObj = this.fileName;
      activity.showPasswordDialog(pdfFile, s, fileNameObj, callbackObj);
    }
    return null;
  }
}
