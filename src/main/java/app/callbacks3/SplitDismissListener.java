package app.callbacks3;

import android.content.DialogInterface;

import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

public final class SplitDismissListener implements DialogInterface.OnDismissListener {
    public final SplitPdfActivity activity;

    public SplitDismissListener(SplitPdfActivity splitPdfActivity) {
        this.activity = splitPdfActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        String tag = BaseActivity.TAG;
        SplitPdfActivity this$0 = activity;
        if (this$0.isAlive()) {
            this$0.runTask(new ResultMapper(0));
        }
    }
}
