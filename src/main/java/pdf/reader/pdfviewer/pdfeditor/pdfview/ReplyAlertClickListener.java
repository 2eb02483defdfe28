package pdf.reader.pdfviewer.pdfeditor.pdfview;

import android.content.DialogInterface;

import lib.editor.pdfeditor.ReplyAlert;

public final class ReplyAlertClickListener implements DialogInterface.OnClickListener {
    public final PDFPreviewActivity.PDFPreviewActivityHost host;
    public final ReplyAlert                reply;
    public final ReplyAlert.ReplyOption[]  options;

    public ReplyAlertClickListener(PDFPreviewActivity.PDFPreviewActivityHost host,
                                   ReplyAlert reply,
                                   ReplyAlert.ReplyOption[] options) {
        this.host    = host;
        this.reply   = reply;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDFPreviewActivity act = host.act;
        act.alertDialog = null;
        if (!act.alertsEnabled) return;

        // Neutral picks the third option, negative the second, any other button the first.
        int index = (which == DialogInterface.BUTTON_NEUTRAL) ? 2
                : (which == DialogInterface.BUTTON_NEGATIVE) ? 1 : 0;
        reply.selectedOption = options[index];
        act.pdfCore.replyToAlert(reply);
        act.startAlertWaiter();
    }
}
