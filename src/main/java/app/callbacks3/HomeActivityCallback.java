package app.callbacks3;

import app.dialog2.PermissionDialog2;
import app.support.ActivityWaiter;
import app.support.AppIntents;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeActivityCallback implements PermissionDialog2.ResultCallback {
    public final PdfReaderHomeActivity activity;
    public final boolean alternate;

    public HomeActivityCallback(PdfReaderHomeActivity act, boolean alt) {
        this.activity = act;
        this.alternate = alt;
    }

    @Override
    public final void onResult(boolean granted) {
        boolean debugMode = PdfReaderHomeActivity.debugMode;
        PdfReaderHomeActivity act = activity;
        if (granted) {
            if (act.isActive()) {
                if (alternate) {
                    act.pendingAction = 2;
                    AppIntents.rateApp(act);
                    if (act.activityWaiter == null) {
                        act.activityWaiter = new ActivityWaiter(act, PdfReaderHomeActivity.class);
                    }
                    act.activityWaiter.waitForResume();
                } else {
                    act.pendingAction = 1;
                    act.startPendingAction();
                }
            }
        } else {
            act.getClass();
        }
    }
}
