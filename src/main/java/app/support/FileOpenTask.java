package app.support;

import android.content.Context;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.AppEntry2;

public final class FileOpenTask implements Runnable {
    public final boolean showDialog;
    public final Context context;
    public final String filePath;
    public final FileItem file;
    public final String sourceTag;
    public final String extra;
    public final String password;

    public FileOpenTask(boolean showDialog, Context context, String filePath, FileItem file, String sourceTag, String extra, String password) {
        this.showDialog = showDialog;
        this.context = context;
        this.filePath = filePath;
        this.file = file;
        this.sourceTag = sourceTag;
        this.extra = extra;
        this.password = password;
    }

    @Override
    public final void run() {
        if (showDialog) {
            AppEntry2.onRestricted(context);
        } else {
            String filePath = this.filePath;
            FileItem file = this.file;
            AppEntry2.openDocument(context, filePath, sourceTag, extra, password, file);
        }
    }
}
