package app.callbacks3;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import app.recycle.RecycleTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeActivityTask implements Runnable {

    public final int kind;
    public final PdfReaderHomeActivity activity;

    public HomeActivityTask(PdfReaderHomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        switch (this.kind) {
            case 0:
                boolean started = PdfReaderHomeActivity.hasStarted;
                if (pdfReaderHomeActivity.isActive() && RecycleTask.Companion.getInstance().isReady.get()) {
                    Dialog dialog = pdfReaderHomeActivity.tipDialog;
                    if (dialog != null && dialog.isShowing()) {
                        pdfReaderHomeActivity.tipDialog.refresh();
                    }
                    return;
                }
                return;
            default:
                boolean started2 = PdfReaderHomeActivity.hasStarted;
                if (!pdfReaderHomeActivity.isFinishing() && !pdfReaderHomeActivity.isDestroyed()) {
                    pdfReaderHomeActivity.refreshMenu();
                    PopupWindow popupWindow = pdfReaderHomeActivity.menuPopup;
                    if (popupWindow != null) {
                        popupWindow.getContentView().setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
