package app.tasks2;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.support.ToastUtil;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;

/** Shows a message of the search screen's check of the picked files (SearchPdfScanTask) as a toast. */
public final class ChildNode implements Runnable {
    public final PdfSearchActivity activity;
    public final WeakReference ref;
    public final int messageRes;

    public ChildNode(PdfSearchActivity activity, WeakReference ref, int messageRes) {
        this.activity = activity;
        this.ref = ref;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        ToastUtil.showCustomToast((Context) this.ref.get(), this.activity.getString(this.messageRes), 1, 0);
    }
}
