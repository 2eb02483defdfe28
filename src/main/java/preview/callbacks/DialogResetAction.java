package preview.callbacks;

import android.view.View;

import app.dialog2.RenameFileDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.pdf.loader.PdfLoader;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class DialogResetAction implements Function0 {
    public final int mode;
    public final WPSPreviewActivity activity;

    public DialogResetAction(WPSPreviewActivity wPSPreviewActivity, int i) {
        this.mode = i;
        this.activity = wPSPreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                WPSPreviewActivity wPSPreviewActivity = this.activity;
                RenameFileDialog renameFileDialog = wPSPreviewActivity.renameDialog;
                if (renameFileDialog != null && renameFileDialog.isShowing()) {
                    renameFileDialog.dismiss();
                }
                wPSPreviewActivity.pendingRenameFile = null;
                wPSPreviewActivity.pendingRenameName = null;
                wPSPreviewActivity.pendingRenamePath = null;
                wPSPreviewActivity.pendingRenameTarget = null;
                wPSPreviewActivity.renamePending = false;
                break;
            default:
                WPSPreviewActivity wPSPreviewActivity2 = this.activity;
                PdfLoader pdfLoader = wPSPreviewActivity2.pdfLoader;
                if (pdfLoader != null) {
                    pdfLoader.abort(true);
                }
                wPSPreviewActivity2.loading = false;
                View view = wPSPreviewActivity2.overlayView;
                if (view != null) {
                    view.setVisibility(8);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
