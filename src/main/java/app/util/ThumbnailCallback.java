package app.util;

import android.graphics.Bitmap;

import app.binding.PdfMoreMenuBinding;
import app.dialog2.PdfMoreMenuDialog;

/**
 * A banner unit of a network that the build doesn't hold; its id stays hidden in the unit table.
 * The viewer's more menu uses the same class for its file icon: the rendered first page goes on
 * the menu's icon while the menu shows.
 */
public final class ThumbnailCallback {
    public final String adUnitId;
    public final PdfMoreMenuDialog dialog;

    public ThumbnailCallback(String adUnitId) {
        this.adUnitId = adUnitId;
        this.dialog = null;
    }

    public ThumbnailCallback(PdfMoreMenuDialog dialog) {
        this.adUnitId = null;
        this.dialog = dialog;
    }

    public void onThumbnail(Bitmap bitmap) {
        if (this.dialog != null && this.dialog.isShowing() && this.dialog.getBinding() != null) {
            ((PdfMoreMenuBinding) this.dialog.getBinding()).itemIcon.setImageBitmap(bitmap);
        }
    }
}
