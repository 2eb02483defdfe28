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

    public DialogResetAction(WPSPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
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
                WPSPreviewActivity previewActivity = this.activity;
                PdfLoader pdfLoader = previewActivity.pdfLoader;
                if (pdfLoader != null) {
                    pdfLoader.abort(true);
                }
                previewActivity.loading = false;
                View overlayView = previewActivity.overlayView;
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
