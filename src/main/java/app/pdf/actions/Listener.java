package app.pdf.actions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.analytics2.TrackingHelper;
import save.SaveListener;
import app.pdffiles.FileItem;
import ads.request.StringDecoder;
import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class Listener implements SaveListener {
  public final FileSaveCallback callback;

  public Listener(FileSaveCallback fileSaveCallback) {
    this.callback = fileSaveCallback;
  }

  @Override
  public final void onFailure(Throwable th) {
    BaseDocumentActivity.cancelLoadingTimeout(this.callback.activity);
  }

  @Override
  public final void showDialog() {
    BaseDocumentActivity.showLoadingDialog(this.callback.activity);
  }

  @Override
  public final void onSaveComplete(String path, boolean flag) {
    Context context = ReaderApplication.getContext();
    TrackingHelper.logInternal(context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), this.callback.activity.viewModel.activityName);
    BaseDocumentActivity activity = this.callback.activity;
    String msg = activity.getResources().getString(2131952497);
    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_savepdf_success);
    ToastUtil.showIconToastWithOffset(activity, msg, drawable, 0);
    BaseDocumentActivity.cancelLoadingTimeout(activity);
    AppExecutors executors = AppExecutors.getInstance();
    String pathStr = path;
    FileStatusTask task = new FileStatusTask(pathStr, 0);
    executors.diskIO.execute(task);
    BaseDocumentActivity activity2 = this.callback.activity;
    FileItem pendingOpen = activity2.viewModel.pendingOpenFile;
    if (pendingOpen != null) {
      String parentPathObj = activity2.viewModel.parentPath;
      activity2.loadDocument(pendingOpen, "", parentPathObj, true, activity2.openListener);
    }
  }

  @Override
  public final void setProgress(int progress) {
    Dialog progressDialog = this.callback.activity.progressDialog;
    if (progressDialog != null && progressDialog.isShowing()) {
      this.callback.activity.progressDialog.setProgress(progress);
    }
  }

  @Override
  public final void onCancel() {
    BaseDocumentActivity.cancelLoadingTimeout(this.callback.activity);
  }
}
