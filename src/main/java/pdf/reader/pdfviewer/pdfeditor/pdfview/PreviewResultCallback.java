/*
 * Result callback that shares the stored file item through ShareHelper using the owning menu's
 * activity. The result value is cast to Boolean first, so a non-Boolean value throws
 * ClassCastException.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import result.ResultCallback;
import app.pdffiles.FileItem;
import app.support.ShareHelper;

public final class PreviewResultCallback implements ResultCallback {
    public final PDFPreviewActivity.MoreMenuCallback owner;
    public final FileItem item;

    public PreviewResultCallback(PDFPreviewActivity.MoreMenuCallback owner, FileItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResult(Object value) {
        Boolean isPro = (Boolean) value;
        ShareHelper.shareFile(owner.activity, item);
    }
}
