package app.pdf.actions;

import android.content.Context;
import android.content.Intent;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

/** Opens a file of the file lists in its viewer: a PDF in PDFPreviewActivity, an office file in WPSPreviewActivity. */
public final class DocumentOpener {
    private DocumentOpener() {
    }

    public static void open(Context context, String path, FileItem item, int mode, String source) {
        if (openOffice(context, path)) return;
        context.startActivity(intent(context, path, null, mode, source, false));
    }

    public static void openWithPassword(int mode, Context context, String path, String source, String password, FileItem item) {
        if (openOffice(context, path)) return;
        context.startActivity(intent(context, path, password, mode, source, false));
    }

    /** Opens a file just added to the lists (imported or new). */
    public static void openForAdd(Context context, String path, String source, String password, FileItem item) {
        context.startActivity(intent(context, path, password == null || password.isEmpty() ? null : password, 0, source, true));
    }

    public static Intent intent(Context context, String path, String password, int mode, String source, boolean added) {
        Intent intent = new Intent(context, PDFPreviewActivity.class);
        intent.putExtra(PDFPreviewActivity.EXTRA_PATH, path);
        if (password != null) {
            intent.putExtra(PDFPreviewActivity.EXTRA_PASSWORD, password);
        }
        intent.putExtra(PDFPreviewActivity.EXTRA_MODE, mode);
        intent.putExtra(PDFPreviewActivity.EXTRA_SOURCE, source);
        intent.putExtra(PDFPreviewActivity.EXTRA_ADDED, added);
        return intent;
    }

    /** The office files of the lists (Word, text, rich text, slides, sheets) open in the office viewer. */
    public static final java.util.Set<String> OFFICE_TYPES = java.util.Set.of("doc", "docx", "txt", "rtf", "ppt", "pptx", "xls", "xlsx");

    /** Opens path in the office viewer (WPSPreviewActivity) when it is an office file; false for a PDF. */
    public static boolean openOffice(Context context, String path) {
        if (path == null || !OFFICE_TYPES.contains(app.paths.PathUtils.extensionOf(path))) return false;
        pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity.start(context, path);
        return true;
    }
}
