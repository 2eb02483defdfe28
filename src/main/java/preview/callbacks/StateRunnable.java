package preview.callbacks;

import android.view.View;

import com.google.android.spw.system.m_2;
import com.google.android.spw.system.u_2;
import com.google.android.spw.system.v_2;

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

    public StateRunnable(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.mode) {
            case 0:
                WPSPreviewActivity wPSPreviewActivity = (WPSPreviewActivity) obj2;
                if (wPSPreviewActivity.isAlive() && !wPSPreviewActivity.handleLocked) {
                    WPSViewerScrollHandleInter wPSViewerScrollHandleInter = wPSPreviewActivity.scrollHandle;
                    if (wPSViewerScrollHandleInter != null && wPSViewerScrollHandleInter.isShowing()) {
                        View view = (View) obj;
                        if (view.getVisibility() != 0) {
                            view.animate().cancel();
                            view.setAlpha(1.0f);
                            view.setVisibility(0);
                        }
                    }
                }
                break;
            case 1:
                v_2 control = ((u_2) obj2).a;
                if (!control.a && !control.c) {
                    m_2 handler = control.j;
                    if (handler != null) {
                        handler.c((String) obj);
                    }
                }
                break;
            default:
                IntegerObserver integerObserver = (IntegerObserver) obj2;
                Integer stateId = (Integer) obj;
                if (stateId != null) {
                    PDFPreviewActivity pDFPreviewActivity = integerObserver.activity;
                    if (pDFPreviewActivity.pdfToWordButton != null) {
                        int i = stateId.intValue() == CoreRuntime.STATE_LOADING ? 1 : stateId.intValue() == CoreRuntime.STATE_FAILED ? 2 : 0;
                        boolean z2 = Pdf2WordHelper.INSTANCE.getStarted() && (i == 1 || i == 2);
                        pDFPreviewActivity.pdfToWordButton.setVisibility(z2 ? 0 : 8);
                        if (z2) {
                            Pdf2WordHelper.INSTANCE.updateBadge(pDFPreviewActivity.pdfToWordButton, i == 2);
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
