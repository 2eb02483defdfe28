package app.view.page;

import lib.editor.pdfeditor.PdfLoadTask;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.spw.pdf.PDFPageListItem;
import com.google.android.spw.system.beans.pagelist.APageListView;

/**
 * Task that applies a {@link RenderResult} to a page list item.
 *
 * <p>On completion the item's offsets and bounds are updated, the page view is
 * laid out at those bounds (and added to the item if it has no parent yet),
 * and the list view is notified with the bitmap.</p>
 */
public final class PageLoadTask extends PdfLoadTask {

    public final PDFPageListItem pageItem;
    public final PDFPageListItem targetItem;

    public PageLoadTask ( PDFPageListItem pageItem, PDFPageListItem targetItem ) {
        this.pageItem   = pageItem;
        this.targetItem = targetItem;
    }

    // ── Task hooks ─────────────────────────────────────────────────────────

    @Override
    public final Object doInBackground ( Object[] params ) {
        // The params array must actually be a RenderResult array, or this cast throws outside the
        // try block.
        RenderResult[] results = (RenderResult[]) params;
        try {
            pageItem.getClass();
            RenderResult out = results[0];
            Bitmap bitmap = out.bitmap;
            out.bounds.width();
            results[0].bounds.height();
            // Any exception here, this throw included, is caught below, so this method always
            // returns null.
            throw null;
        }
        catch (Exception ignored) { return null; }
    }

    @Override
    public final void onPostExecute ( Object result ) {
        // The cast sits outside the try, so a result of the wrong type throws; a null result
        // passes the cast and fails inside the try.
        RenderResult out = (RenderResult) result;
        PDFPageListItem page = pageItem;

        try {
            // Offsets and bounds are stored first, because the layout below reads the bounds back
            // from page.bounds.
            page.offsetX = out.offsetX;
            page.offsetY = out.offsetY;
            page.bounds = out.bounds;

            Drawable old = page.pageImage.getDrawable();
            Bitmap   bmp = out.bitmap;

            if (old instanceof BitmapDrawable) {
                // Layout requests are paused while the bitmap is cleared and set again, then
                // turned back on.
                page.pageListView.setDoRequstLayout(false);
                page.pageImage.setImageBitmap(null);
                page.pageImage.setImageBitmap(bmp);
                page.pageListView.setDoRequstLayout(true);
            }

            Rect where = page.bounds;

            page.pageImage.layout(where.left, where.top, where.right, where.bottom);

            // The view is added only once; the overlay is then brought above it.
            if (page.pageImage.getParent() == null) {
                page.addView(page.pageImage);
                if (page.overlay != null) page.overlay.bringToFront();
            }
            page.invalidate();

            APageListView list = page.pageListView;
            // The list is notified last, after layout and invalidation.
            if (list != null) list.notifyItemUpdated(targetItem, bmp);
        } catch (Exception ignored) { }
    }
}
