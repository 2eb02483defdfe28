package app.pdf.actions;

import android.app.Dialog;

import callbacks.PdfOpenCallbacks;

import java.util.List;
import app.split2.FileListFragment;

public final class ProgressListener implements PdfOpenCallbacks {
  public final FileListFragment fragment;

  public ProgressListener(FileListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(String pdfFilePath, List pageContent) {
    FileListFragment fragment = this.fragment;
    Dialog pdfdialog = fragment.openDialog;
    if (pdfdialog != null && pdfdialog.isShowing()) {
      fragment.openDialog.stopLoading();
      fragment.openDialog.dismiss();
    }
    FileListFragment.OnFileOpenListener listener = fragment.fileOpenListener;
    if (listener != null) {
      listener.onFileOpened(pdfFilePath, true);
    }
  }

  @Override
  public final void onError(String pdfFilePath, Throwable status) {
    FileListFragment fragment = this.fragment;
    Dialog pdfdialog = fragment.openDialog;
    if (pdfdialog != null && pdfdialog.isShowing()) {
      fragment.openDialog.stopLoading();
      fragment.openDialog.dismiss();
    }
    FileListFragment.OnFileOpenListener listener = fragment.fileOpenListener;
    if (listener != null) {
      listener.onFileOpenFailed(status, pdfFilePath, true);
    }
  }
}
