package app.pdf.actions;

import app.pdfviewer.DialogCallbackBase;

public final class ActionArgs {
  public final BaseDocumentActivity activity;
  public final String extra;
  public final DialogCallbackBase callback;
  public final String name;

  public ActionArgs(
    BaseDocumentActivity pdfActivity, String name, String extra, DialogCallbackBase dialogCallbackBase) {
    this.activity = pdfActivity;
    this.name = name;
    this.extra = extra;
    this.callback = dialogCallbackBase;
  }
}
