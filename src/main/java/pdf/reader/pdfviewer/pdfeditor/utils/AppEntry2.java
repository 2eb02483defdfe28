package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;

import app.pdf.actions.DocumentOpener;
import app.pdffiles.FileItem;
import app.support.ToastUtil;
import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * The end of a document open that was checked first (app.support.FileOpenTask): a file the edit
 * module restricts is not opened and the user is told; any other opens in the viewer, with its
 * password, as the file lists open a file (DocumentOpener).
 */
public final class AppEntry2 {
    private AppEntry2() {
    }

    public static void onRestricted(Context context) {
        ToastUtil.showShortToast(context, context.getString(R.string.file_restricted_rest));
    }

    public static void openDocument(Context context, String path, String sourceTag, String extra, String password, FileItem file) {
        DocumentOpener.openWithPassword(0, context, path, sourceTag, password, file);
    }
}
