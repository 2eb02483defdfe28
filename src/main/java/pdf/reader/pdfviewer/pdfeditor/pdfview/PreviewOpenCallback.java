/*
 * Result callback from the preview's more menu for one file item. It first logs a tracking event.
 * It then hands the item's path, the activity's themed context and its file params to
 * FileUtils.handleFile. When the activity has no document core, only the logging happens. When the
 * core's format string lacks the expected prefix, a toast is shown instead.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import ads.request.StringDecoder.AdHelpers;

import app.analytics2.TrackingHelper;
import result.ResultCallback;
import app.pdffiles.FileItem;
import app.support.ToastUtil;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/**
 * 文件处理回调
 */
public final class PreviewOpenCallback implements ResultCallback {
    public final PDFPreviewActivity.MoreMenuCallback owner;
    public final FileItem item;

    public PreviewOpenCallback(PDFPreviewActivity.MoreMenuCallback owner, FileItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResult(Object value) {
        Boolean isPro = (Boolean) value;
        TrackingHelper.logInternal(owner.activity, AdHelpers.decodeString("R2lVdy9vOGU=", "ak1DEYUb"), AdHelpers.decodeString("R2lVdy9vOGUYcBppIXQ7YyZpAms=", "fUgaeGuw"), AdHelpers.decodeString("QWRm", "d1EBYz4S"));
        String path = item.path;
        if (owner.activity.pdfCore != null) {
            // The check uses startsWith, so any format string that begins with the decoded prefix
            // passes.
            if (!owner.activity.pdfCore.fileFormat().startsWith(AdHelpers.decodeString("YURG", "vZwmw0vF"))) {
                ToastUtil.showCustomToast(owner.activity, owner.activity.getString(2131951997), 0, owner.activity.getToastAnchor());
            } else if (owner.activity.themedContext != null) {
                FileUtils.handleFile(owner.activity, owner.activity.themedContext, path, owner.activity.fileParams);
            }
        }
    }
}
