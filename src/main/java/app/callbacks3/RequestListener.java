package app.callbacks3;

import java.util.List;

import callbacks.PdfOpenCallbacks;
import app.tasks.ActivityActionRunnable;
import app.tasks.ViewActionRunnable;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

public final class RequestListener implements PdfOpenCallbacks {
    public final PdfAndFolderSearchActivity activity;

    public RequestListener(PdfAndFolderSearchActivity pdfAndFolderSearchActivity) {
        this.activity = pdfAndFolderSearchActivity;
    }

    @Override
    public final void onSuccess(String str, List list) {
        ViewActionRunnable viewActionRunnable = new ViewActionRunnable(this, 1);
        this.activity.runOnUiThread(viewActionRunnable);
    }

    @Override
    public final void onError(String str, Throwable th) {
        ActivityActionRunnable activityActionRunnable = new ActivityActionRunnable(this, 8);
        this.activity.runOnUiThread(activityActionRunnable);
    }
}
