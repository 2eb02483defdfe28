package app.util;

import android.graphics.Bitmap;

import app.binding.PdfMoreMenuBinding;
import app.dialog2.PdfMoreMenuDialog;

/**
 * The code uses this name twice: as a banner unit of a network that the build doesn't hold (its id
 * stays hidden in the unit table), and as the more menu's thumbnail callback, which puts the rendered
 * first page on the menu's file icon while the menu shows.
 */
public final class ThumbnailCallback {
    public final String adUnitId;
    private final PdfMoreMenuDialog dialog;

    public ThumbnailCallback(String adUnitId) {
        this.adUnitId = adUnitId;
        this.dialog = null;
    }

    public ThumbnailCallback(PdfMoreMenuDialog dialog) {
        this.adUnitId = null;
        this.dialog = dialog;
    }

    public void onThumbnail(Bitmap bitmap) {
        PdfMoreMenuBinding binding = dialog == null ? null : dialog.getBinding();
        if (binding != null && dialog.isShowing()) {
            binding.itemIcon.setImageBitmap(bitmap);
        }
    }

    /** A node of the asset-pack service graph (PdfReaderSupport kind 2): the context node it is made from. */
    public Object source;

    public ThumbnailCallback(app.inject.Provider source) {
        this.adUnitId = null;
        this.dialog = null;
        this.source = source;
    }
}
