package app.pdf.preview;

import android.content.DialogInterface;

import lib.editor.pdfeditor.ReplyAlert;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class CancelAlertListener implements DialogInterface.OnCancelListener {
    public final PDFPreviewActivity.AlertWaiter owner;
    public final ReplyAlert alert;

    public CancelAlertListener(PDFPreviewActivity.AlertWaiter y, ReplyAlert alert) {
        this.owner = y;
        this.alert = alert;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        PDFPreviewActivity outer = this.owner.outer;
        if (outer.isActivityAlive()) {
            outer.alertDialog = null;
            if (outer.alertsEnabled) {
                ReplyAlert.AlertReply alertReply = ReplyAlert.AlertReply.None;
                ReplyAlert replyAlert = alert;
                replyAlert.reply = alertReply;
                outer.pdfCore.replyToAlert(replyAlert);
                outer.startAlertWaiter();
            }
        }
    }
}
