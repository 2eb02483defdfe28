/*
 * Runnable for two home-screen steps chosen by the action code. Code 0 turns off the show-tip
 * preference and refreshes the home state, and any other code shows the pending guide.
 */
package app.callbacks3;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeDeferredAction implements Runnable {
    public final int action;
    public final PdfReaderHomeActivity activity;

    public HomeDeferredAction(PdfReaderHomeActivity act, int act_code) {
        this.action = act_code;
        this.activity = act;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:
                boolean homeFlag = PdfReaderHomeActivity.homeFlag;
                AppPrefs.getInstance().putBoolean(AppPrefs.KEY_SHOW_TIP, false);
                activity.refreshHomeState();
                break;
            default:
                boolean flag = PdfReaderHomeActivity.homeFlag;
                // The guide branch can run from a post on the content view, so it first checks
                // that the activity is still alive.
                if (activity.isActivityAlive()) {
                    activity.showPendingGuide();
                }
                break;
        }
    }
}
