package app.callbacks3;

import android.view.View;

import app.gate.FeatureGate;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final PdfReaderHomeActivity activity;

    public HomeClickListener(PdfReaderHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean coldStart = PdfReaderHomeActivity.isColdStart;
        PdfReaderHomeActivity activity = this.activity;
        activity.getClass();
        if (FeatureGate.isAllowed()) {
            activity.handleHomeAction();
        }
    }
}
