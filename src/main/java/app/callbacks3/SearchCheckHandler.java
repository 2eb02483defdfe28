package app.callbacks3;

import ads.request.StringDecoder;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;
import app.pdf.actions.DocumentOpener;

public final class SearchCheckHandler extends DialogCallbackBase {
    public final PdfSearchActivity activity;
    public final FileItem item;

    public SearchCheckHandler(PdfSearchActivity result, FileItem apply) {
        super(10);
        this.activity = result;
        this.item = apply;
    }

    @Override // app.pdfviewer.DialogCallbackBase
    public final void onPasswordEntered(String userPassword, boolean isSuccess) {
        PdfSearchActivity this$0 = activity;
        FileItem item = this.item;
        if (isSuccess) {
            String path = item.path;
            DocumentOpener.openWithPassword(1, this$0, path, StringDecoder.decodeString("", ""), userPassword, item);
            return;
        }
        String path = item.path;
        DocumentOpener.open(this$0, path, item, 1, StringDecoder.decodeString("", ""));
    }
}
