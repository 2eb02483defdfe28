/*
 * Dialog dismiss listener that, while the home activity is still alive, marks its dialog as
 * dismissed and continues the home flow.
 */
package app.callbacks3;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {

    public final PdfReaderHomeActivity activity;

    public HomeDismissListener(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        boolean homeFlag = PdfReaderHomeActivity.homeFlag;
        PdfReaderHomeActivity activity = this.activity;

        if (activity.isActivityAlive()) {
            // The flag is set before continuing, so continueHomeFlow runs with dialogDismissed
            // already true.
            activity.dialogDismissed = true;
            activity.continueHomeFlow();
        }
    }
}
