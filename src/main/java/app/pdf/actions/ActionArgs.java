package app.pdf.actions;

import app.pdfviewer.DialogCallbackBase;

public final class ActionArgs {
  public final BaseDocumentActivity activity;
  public final String extra;
  public final DialogCallbackBase callback;
  public final String name;

  public ActionArgs(
    BaseDocumentActivity pdfActivity, String str, String s, DialogCallbackBase dialogCallbackBase) {
    this.activity = pdfActivity;
    this.name = str;
    this.extra = s;
    this.callback = dialogCallbackBase;
  }
}
