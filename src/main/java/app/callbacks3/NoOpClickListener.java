/*
 * Click listener whose four branches each read one static value from another class into a local
 * and then return, so a click changes no state in the code shown here. The action code given at
 * construction chooses which value is read, and codes above 2 take the default branch.
 */
package app.callbacks3;

import android.view.View;

import app.dialog2.ReflowGuideDialog;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SignatureActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public final int action;

    public NoOpClickListener(int type) {
        this.action = type;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ImageAdjustActivity.Companion companion = ImageAdjustActivity.Companion;
                break;
            case 1:
                boolean home = PdfReaderHomeActivity.homeFlag;
                break;
            case 2:
                int signature = SignatureActivity.signatureState;
                break;
            default:
                int reflow = ReflowGuideDialog.DEFAULT_FLAGS;
                break;
        }
    }
}
