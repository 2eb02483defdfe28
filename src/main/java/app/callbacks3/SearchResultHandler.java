package app.callbacks3;

import ads.request.StringDecoder;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import app.pdf.actions.DocumentOpener;

public final class SearchResultHandler extends DialogCallbackBase {
    public final PdfSearchActivity activity;
    public final FileItem item;

    public SearchResultHandler(PdfSearchActivity pdfSearchActivity, FileItem fileItem) {
        super(10);
        this.activity = pdfSearchActivity;
        this.item = fileItem;
    }

    @Override // app.pdfviewer.DialogCallbackBase
    public final void onPasswordEntered(String enteredPassword, boolean isSuccess) {
        PdfSearchActivity this$0 = activity;
        FileItem item = this.item;
        if (isSuccess) {
            String path = item.path;
            DocumentOpener.openWithPassword(0, this$0, path, StringDecoder.decodeString("", ""), enteredPassword, item);
            return;
        }
        String path = item.path;
        DocumentOpener.open(this$0, path, item, 0, StringDecoder.decodeString("", ""));
    }
}
