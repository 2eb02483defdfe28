package app.callbacks3;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.support.ToastUtil;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class ToastRunnable implements Runnable {
    public final PdfAndFolderSearchActivity activity;
    public final WeakReference ref;
    public final int messageRes;

    public ToastRunnable(PdfAndFolderSearchActivity activity, WeakReference ref, int messageRes) {
        this.activity = activity;
        this.ref = ref;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        String tag = PdfAndFolderSearchActivity.TAG;
        Context context = this.activity;
        context.getClass();
        ToastUtil.showCustomToast((Context) this.ref.get(), context.getString(this.messageRes), 1, 0);
    }
}
