package app.callbacks3;

import ads.request.StringDecoder.AdHelpers;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import app.pdf.actions.DocumentOpener;

public final class FileActionCallback extends DialogCallbackBase {
    public final PdfAndFolderSearchActivity activity;
    public final FileItem fileInfo;

    public FileActionCallback(PdfAndFolderSearchActivity activity, FileItem fileInfo) {
        super(10);
        this.activity = activity;
        this.fileInfo = fileInfo;
    }

    @Override
    public final void onPasswordEntered(String password, boolean success) {
        FileItem file = this.fileInfo;
        if (success) {
            String path = file.path;
            String tag = AdHelpers.decodeString("", "");
            DocumentOpener.openWithPassword(1, this.activity, path, tag, password, file);
        } else {
            String path = file.path;
            String tag = AdHelpers.decodeString("", "");
            DocumentOpener.open(this.activity, path, file, 1, tag);
        }

    }
}
