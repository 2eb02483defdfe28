package app.pdf.actions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import pdf.reader.pdfviewer.pdfeditor.R;

import app.support.ToastUtil;

public final class RenameToastTask implements Runnable {
  public final Context context;
  public final BaseFragment fragment;
  public final boolean success;

  public RenameToastTask(BaseFragment fileListFragment, boolean flag, Context context) {
    this.fragment = fileListFragment;
    this.success = flag;
    this.context = context;
  }

  @Override
  public final void run() {
    BaseFragment fragment = this.fragment;
    Dialog renameDialog = fragment.renameDialog;
    if (renameDialog != null && renameDialog.isShowing()) {
      fragment.renameDialog.dismiss();
    }
    String msg;
    Drawable icon;
    if (success) {
      msg = this.context.getString(2131952495);
      icon = ContextCompat.getDrawable(context, R.drawable.pdf_ic_more_menu_rename);
    } else {
      msg = this.context.getString(2131952494);
      icon = ContextCompat.getDrawable(context, R.drawable.pdf_ic_more_menu_rename);
    }

    ToastUtil.showIconToastWithOffset(this.context, msg, icon, fragment.getToastOffset());
    fragment.renameTarget = null;
    fragment.renameName = null;
  }
}
