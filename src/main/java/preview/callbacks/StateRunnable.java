package preview.callbacks;

import android.view.View;

import com.google.android.spw.system.MainFrame;
import com.google.android.spw.system.ControlHolder;
import com.google.android.spw.system.MainControl;

import app.ui.tasks.Pdf2WordHelper;
import handlers.ResultCallback;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;
import app.pdf.preview.IntegerObserver;
import app.runtime.CoreRuntime;

public final class StateRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public StateRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch (this.mode) {
            case 0:
                WPSPreviewActivity wPSPreviewActivity = (WPSPreviewActivity) first;
                if (wPSPreviewActivity.isAlive() && !wPSPreviewActivity.handleLocked) {
                    WPSViewerScrollHandleInter wPSViewerScrollHandleInter = wPSPreviewActivity.scrollHandle;
                    if (wPSViewerScrollHandleInter != null && wPSViewerScrollHandleInter.isShowing()) {
                        View view = (View) second;
                        if (view.getVisibility() != View.VISIBLE) {
                            view.animate().cancel();
                            view.setAlpha(1.0f);
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 1:
                MainControl control = ((ControlHolder) first).control;
                if (!control.disposed && !control.closing) {
                    MainFrame handler = control.frame;
                    if (handler != null) {
                        handler.showMessage((String) second);
                    }
                }
                break;
            default:
                IntegerObserver integerObserver = (IntegerObserver) first;
                Integer stateId = (Integer) second;
                if (stateId != null) {
                    PDFPreviewActivity pDFPreviewActivity = integerObserver.activity;
                    if (pDFPreviewActivity.pdfToWordButton != null) {
                        int state = stateId.intValue() == CoreRuntime.STATE_LOADING ? 1 : stateId.intValue() == CoreRuntime.STATE_FAILED ? 2 : 0;
                        boolean showButton = Pdf2WordHelper.INSTANCE.getStarted() && (state == 1 || state == 2);
                        pDFPreviewActivity.pdfToWordButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
                        if (showButton) {
                            Pdf2WordHelper.INSTANCE.updateBadge(pDFPreviewActivity.pdfToWordButton, state == 2);
                        }
                        if (stateId.intValue() == CoreRuntime.STATE_LOADED && pDFPreviewActivity.pendingConvertCheck) {
                            pDFPreviewActivity.pendingConvertCheck = false;
                            if (!pDFPreviewActivity.isDialogShowing()) {
                                pDFPreviewActivity.runWhenIdle(new ResultCallback(pDFPreviewActivity));
                            }
                        }
                    }
                }
                break;
        }
    }
}
