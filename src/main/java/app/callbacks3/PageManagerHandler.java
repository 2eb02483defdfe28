package app.callbacks3;

import android.view.View;

import java.util.ArrayList;

import ads.request.StringDecoder;
import ads.listener.AdShowListener;
import decrypt.FileEntry;
import app.pdffiles.FileItem;
import app.ui3.BaseActivity;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class PageManagerHandler implements DecryptTask.DecryptListener, AdShowListener {
    public final BaseActivity target;

    public PageManagerHandler(BaseActivity baseActivity) {
        this.target = baseActivity;
    }

    @Override // ads.listener.AdShowListener
    public void onAdShow() {
        View view = ((PDFPreviewActivity) target).adContainer;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override // pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener
    public void onDecrypted(ArrayList entries) {
        boolean coldStart = PdfReaderHomeActivity.isColdStart;
        PdfReaderHomeActivity this$0 = (PdfReaderHomeActivity) target;
        if (!entries.isEmpty()) {
            FileItem fileItem = (FileItem) this$0.viewModel.getSelectedFiles().get(0);
            fileItem.password = ((FileEntry) entries.get(0)).password;
            PDFPageManagerActivity.Companion.start(this$0, StringDecoder.decodeString("", ""), fileItem);
        }
    }
}
