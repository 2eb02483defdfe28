package app.pdf.preview;

import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final PDFPreviewActivity previewActivity;

    public ModeSwitchClickListener(PDFPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.previewActivity.viewMode = 1;
        this.previewActivity.showLabelledMode(2, this.previewActivity.getResources().getString(R.string.text_editor));
    }
}
