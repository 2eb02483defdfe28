package preview.callbacks;

import android.content.DialogInterface;

import ads.request.StringDecoder.AdHelpers;
import androidx.appcompat.app.AppCompatActivity;
import app.crash.CrashReporting;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class CancelHandler implements DialogInterface.OnCancelListener {
    public final int mode;
    public final AppCompatActivity host;

    public CancelHandler(AppCompatActivity baseActivity, int i) {
        this.mode = i;
        this.host = baseActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        AppCompatActivity baseActivity = this.host;
        switch (this.mode) {
            case 0:
                WPSPreviewActivity wPSPreviewActivity = (WPSPreviewActivity) baseActivity;
                if (wPSPreviewActivity.isAlive()) {
                    wPSPreviewActivity.finish();
                }
                break;
            default:
                PDFPreviewActivity pDFPreviewActivity = (PDFPreviewActivity) baseActivity;
                if (pDFPreviewActivity.isAlive()) {
                    CrashReporting.getInstance();
                    String s = AdHelpers.decodeString("", "");
                    CrashReporting.log(s);
                    pDFPreviewActivity.finish();
                }
                break;
        }
    }
}
