/*
 * Starts the viewer, PDFPreviewActivity, on a file path. Each of the three openers builds its
 * intent through intent(), which puts the path, mode, source and added flag into the extras. They
 * differ only in the password passed, the mode and the added flag.
 */
package app.pdf.actions;

import android.content.Context;
import android.content.Intent;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/** Opens a PDF of the file lists in the viewer, PDFPreviewActivity. */
public final class DocumentOpener {
    private DocumentOpener() {
    }

    /**
     * No password is passed, and added is false.
     */
    public static void open(Context context, String path, FileItem item, int mode, String source) {
        context.startActivity(intent(context, path, null, mode, source, false));
    }

    public static void openWithPassword(int mode, Context context, String path, String source, String password, FileItem item) {
        context.startActivity(intent(context, path, password, mode, source, false));
    }

    /** Opens a file just added to the lists (imported or new). */
    public static void openForAdd(Context context, String path, String source, String password, FileItem item) {
        // A null or empty password is turned into null, so "" adds no password extra. The mode is
        // always 0 and added is true.
        context.startActivity(intent(context, path, password == null || password.isEmpty() ? null : password, 0, source, true));
    }

    public static Intent intent(Context context, String path, String password, int mode, String source, boolean added) {
        Intent intent = new Intent(context, PDFPreviewActivity.class);
        intent.putExtra(PDFPreviewActivity.EXTRA_PATH, path);
        // A null password leaves EXTRA_PASSWORD absent rather than putting a null extra.
        if (password != null) {
            intent.putExtra(PDFPreviewActivity.EXTRA_PASSWORD, password);
        }
        intent.putExtra(PDFPreviewActivity.EXTRA_MODE, mode);
        intent.putExtra(PDFPreviewActivity.EXTRA_SOURCE, source);
        intent.putExtra(PDFPreviewActivity.EXTRA_ADDED, added);
        return intent;
    }
}
