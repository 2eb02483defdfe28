package callbacks;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.ui.callback.PdfProgressListener;

/** The viewer's side of a PDF-to-Word convert it started (PreviewActionTask kind 1): the convert ends on cancel or with its file. */
public final class PreviewSessionListener implements PdfProgressListener {
    public final PDFPreviewActivity activity;

    public PreviewSessionListener(PDFPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {
        if (activity.loadingMessageView != null) {
            activity.loadingMessageView.setText((int) progress + "%");
        }
    }

    @Override
    public void onCancel() {
        activity.convertStarted = false;
    }

    @Override
    public void onFileSelected(FileItem fileItem) {
        activity.convertStarted = false;
    }
}
