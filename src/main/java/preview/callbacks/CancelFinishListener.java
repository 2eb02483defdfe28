package preview.callbacks;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final WPSPreviewActivity activity;

    public CancelFinishListener(WPSPreviewActivity wPSPreviewActivity) {
        this.activity = wPSPreviewActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        WPSPreviewActivity wPSPreviewActivity = this.activity;
        if (wPSPreviewActivity.isAlive()) {
            wPSPreviewActivity.finish();
        }
    }
}
