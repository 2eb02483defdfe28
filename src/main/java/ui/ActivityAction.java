package ui;

import app.insets.ActivityExtKt;
import app.support.ToastUtil;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

/**
 * The home's step when a file handed in could not be brought in (DispatchRunnable kind 2: the file
 * is missing, of a type the app does not open, or could not be read): it says the file can't be opened.
 */
public final class ActivityAction implements Runnable {
    public final PdfReaderHomeActivity activity;
    public final int kind;

    public ActivityAction(PdfReaderHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (ActivityExtKt.isActivityAlive(activity)) {
            ToastUtil.showToast(activity, 0, activity.getString(R.string.basepdf_file_damaged));
        }
    }
}
