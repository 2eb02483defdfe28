package app.pdf.actions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;

public final class ResumeSaveObserver implements LifecycleEventObserver {
  public boolean paused;
  public final BaseDocumentActivity activity;
  public final DialogCallbackBase callback;
  public final FileItem pdfFile;
  public final String fileName;

  public ResumeSaveObserver(
    BaseDocumentActivity pdfActivity,
    FileItem fileItem,
    String fileName,
    DialogCallbackBase dialogCallbackBase) {
    this.activity = pdfActivity;
    this.pdfFile = fileItem;
    this.fileName = fileName;
    this.callback = dialogCallbackBase;
    this.paused = false;
  }

  @Override
  public final void onStateChanged(
    LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_PAUSE) {
      this.paused = true;
    } else if (event == Lifecycle.Event.ON_RESUME) {
      if (!this.paused) {
        return;
      }
      lifecycleOwner.getLifecycle().removeObserver(this);
      BaseDocumentActivity activity = this.activity;
      if (activity.isAlive()) {
        activity.showPasswordDialog(pdfFile, activity.viewModel.passwordInput, this.fileName, this.callback);
      }
    } else if (event == Lifecycle.Event.ON_DESTROY) {
      lifecycleOwner.getLifecycle().removeObserver(this);
    }
  }
}
