package app.dialog4;

import app.dialog2.MemoryLowDialog;

import android.content.Context;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

import ads.request.StringDecoder.AdHelpers;
import app.dialogchain.DialogHandler;
import app.search.PreviewViewModel;

public final class RateDialogStep extends DialogHandler<Context> {

    public MemoryLowDialog rateDialog;
    public final int priority=8;

    @Override
    public int getPriority() {
        return priority;
    }


    public RateDialogStep() {

    }

    @Override
    public boolean tryShow(Context context) {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        PreviewViewModel previewViewModel = ReaderApplication.getPreviewViewModel();
        if (previewViewModel.showMemoryLowDialog) {
            previewViewModel.showMemoryLowDialog = false;  // we've now handled the show event
            if (rateDialog == null) {
                rateDialog = new MemoryLowDialog(context);
            }
            rateDialog.show();
            return true;
        }
        return false;

    }

    @Override
    public boolean isActive() {
        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        return rateDialog != null && rateDialog.isShowing();
    }

    @Override
    public void cancel() {

        AdHelpers.decodeString("", "");
        AdHelpers.decodeString("", "");

        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.cancel();
        }
    }
}
