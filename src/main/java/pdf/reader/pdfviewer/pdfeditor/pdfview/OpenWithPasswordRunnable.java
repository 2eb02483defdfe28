package pdf.reader.pdfviewer.pdfeditor.pdfview;

import app.pdffiles.FileItem;

/**
 * The viewer's locked file opened with the password typed (CallbackAdapter's password listener, run
 * on the background pool): a right password shows the pages, a wrong one asks again.
 */
public final class OpenWithPasswordRunnable implements Runnable {
    public final PDFPreviewActivity activity;
    public final FileItem item;
    public final String password;

    public OpenWithPasswordRunnable(PDFPreviewActivity activity, FileItem item, String password) {
        this.activity = activity;
        this.item = item;
        this.password = password;
    }

    @Override
    public void run() {
        boolean opened = activity.pdfCore != null && activity.pdfCore.authenticatePassword(password);
        activity.runOnUiThread(() -> {
            if (opened) {
                activity.password = password;
                activity.showDocument();
            } else {
                activity.showPasswordDialog(true);
            }
        });
    }
}
