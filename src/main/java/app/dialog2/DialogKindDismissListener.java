package app.dialog2;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.upgrade.UpgradeDialog;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class DialogKindDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogKindDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                GuideDialog dialog = (GuideDialog) this.target;
                if (!dialog.shown) {
                    LocalBroadcastManager.getInstance(dialog.getContext()).sendBroadcast(new Intent(StringDecoder.decodeString("", "")));
                    return;
                }
                return;
            }

            case 1: {
                EditNoteQuitDialog dialog = (EditNoteQuitDialog) this.target;
                dialog.discardAction = null;
                dialog.cancelAction = null;
                return;
            }

            case 2: {
                ((PDFPreviewActivity) this.target).shownDialog = null;
                return;
            }

            default: {
                UpgradeDialog dialog = (UpgradeDialog) this.target;
                if (!dialog.isCancelable() && !dialog.isCompact) {
                    LocalBroadcastManager.getInstance(dialog.getContext()).sendBroadcast(new Intent(StringDecoder.decodeString("", "")));
                    return;
                }
                return;
            }
        }
    }
}
