package app.ui.tasks;

import android.view.View;
import android.view.ViewGroup;

import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PdfConvertPreviewListener;

// Starts the conversion or fades out the overlay of the PDF convert preview screen
public final class PdfPreviewTask implements Runnable {
    public final int kind;
    public final PDFConvertPreviewActivity activity;

    public PdfPreviewTask(PDFConvertPreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PDFConvertPreviewActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.convertStarted = true;
                activity.convertListener = new PdfConvertPreviewListener(activity);
                Pdf2WordHelper.INSTANCE.getClass();
                PdfConvertPreviewListener listener = activity.convertListener;
                Pdf2WordHelper.listener = listener;
                String password = activity.sourcePassword;
                if (password == null) {
                    password = "";
                }
                Pdf2WordHelper.startConvert(activity, activity.sourceFile, password, activity.convertOptions, activity.convertType);
                return;
            }
            default:
                PDFConvertPreviewActivity.Companion companion = PDFConvertPreviewActivity.Companion;
                if (activity.isAlive()) {
                    ViewGroup viewGroup = activity.fadeContainer;
                    if (viewGroup != null && viewGroup.getVisibility() == View.VISIBLE) {
                        viewGroup.setAlpha(1.0f);
                        viewGroup.animate().alpha(0.0f).setDuration(500L).setListener(new FadeOutListener(viewGroup)).start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
