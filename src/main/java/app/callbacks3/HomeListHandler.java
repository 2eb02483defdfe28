package app.callbacks3;

import java.util.ArrayList;

import ads.request.StringDecoder;
import decrypt.FileEntry;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;

public final class HomeListHandler implements DecryptTask.DecryptListener {
    public final PdfReaderHomeActivity activity;

    public HomeListHandler(PdfReaderHomeActivity pdfReaderHomeActivity) {
        this.activity = pdfReaderHomeActivity;
    }

    public boolean isActivityReady() {
        boolean coldStart = PdfReaderHomeActivity.isColdStart;
        return activity.isReady();
    }

    @Override // pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener
    public void onDecrypted(ArrayList filesToDecrypt) {
        boolean coldStart = PdfReaderHomeActivity.isColdStart;
        PdfReaderHomeActivity this$0 = activity;
        if (!filesToDecrypt.isEmpty()) {
            int requestCode = Pdf2ImagePicPreviewActivity.convertRequestCode;
            String path = ((FileItem) this$0.viewModel.getSelectedFiles().get(0)).path;
            Pdf2ImagePicPreviewActivity.Companion.start(this$0, path, true, StringDecoder.decodeString("", ""), ((FileEntry) filesToDecrypt.get(0)).password);
        }
    }
}
