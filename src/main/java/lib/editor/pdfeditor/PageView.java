package lib.editor.pdfeditor;

import android.view.View;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/** One page of a document: the drawn page bitmap in an image view. */
public class PageView extends FrameLayout {
    public ImageView imageView;
    public Bitmap previousBitmap;
    public int pageIndex;
    public boolean loading;
    /** The ends of the text selection, in page points from the top left. */
    public PointF selectStart;
    public PointF selectEnd;
    public RectF selectBox;
    public final ArrayList<RectF> selectBoxes = new ArrayList<>();
    public boolean selectionHit;
    /** The text selection's popup menu while it shows (PopupDismissListener drops it). */
    public android.widget.PopupWindow popupWindow;

    /** The menu over a text selection, shown in the page's popup window. */
    public static class SelectionMenuView {
        public final PageView pageView;

        public SelectionMenuView(PageView pageView) {
            this.pageView = pageView;
        }

        /** The menu shows over its page, in the page's context. */
        public Context getContext() {
            return this.pageView.getContext();
        }
    }

    public PageView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The size the reader gives a page, once laid out. */
    public static android.graphics.Point parentSize;

    public static android.graphics.Point getParentSize() {
        return parentSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        parentSize = new android.graphics.Point(w, h);
    }

    public boolean getDebugShowPageLoading() {
        return false;
    }

    public static void prepareRender(PageView view) {
        view.loading = true;
    }

    public static void hidePageLoading(PageView view) {
        view.loading = false;
    }

    /** The selected text; a page without text gives none. */
    public String getSelectText() {
        return null;
    }

    public void clearSelectionMode() {
        this.selectBoxes.clear();
        this.selectBox = null;
    }

    public void invalidateView() {
        invalidate();
    }

    /** Draws the page's overlays (selection, marks) again. */
    public void refreshOverlays() {
        invalidate();
        if (this.selectStart == null && this.popupWindow != null) {
            this.popupWindow.dismiss(); // the selection's menu goes with the selection
        }
    }

    /** Logs the given annotation events, one after the other (the selection menu's copy logs its five). */
    public void logAnnotationEvents(String... events) {
        for (String event : events) {
            logging.LogHelper.logEvent(getContext(), event, null);
        }
    }

    public static void copyToClipboard(PageView view, String text) {
        if (text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public int getPage() {
        return this.pageIndex;
    }

    /** Shows the selection's menu over the page, its Copy through CopyClickListener; none when nothing is selected. */
    public void showSelectionMenu() {
        if (this.selectBoxes.isEmpty()) {
            return;
        }
        SelectionMenuView menu = new SelectionMenuView(this);
        android.widget.Button copy = new android.widget.Button(getContext());
        copy.setId(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_selection_copy);
        copy.setText(pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_selection_copy);
        copy.setOnClickListener(new CopyClickListener(menu));
        this.popupWindow = new android.widget.PopupWindow(copy, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setOnDismissListener(new PopupDismissListener(menu));
        this.popupWindow.showAtLocation(this, android.view.Gravity.CENTER, 0, 0);
    }

    /** Draws the page again, and its overlays when asked (DeferredActionRunnable kind 5). */
    public void redraw(boolean page, boolean overlays) {
        if (page) {
            invalidateView();
        }
        if (overlays) {
            refreshOverlays();
        }
    }
    /** Follows the reader's scroll for this page (ScrollPointHandler pans the page to a point). */
    public static class ScrollListener {
        public final PageView pageView;

        public ScrollListener(PageView pageView) {
            this.pageView = pageView;
        }
    }

    /** The page's zoom: the view's own scale. */
    public float getScale() {
        return getScaleX();
    }

    /** Scrolls the reader holding the page so the point (reader pixels) is at its top-left. */
    public void panTo(float x, float y) {
        View parent = (View) getParent();
        (parent != null ? parent : this).scrollTo((int) x, (int) y);
    }

    /** The text selection's two ends (MainThreadRunnable's last kind selects it again); null without one. */
    public SearchSelection textRegion;

    public SearchSelection getTextRegion() {
        return textRegion;
    }

    /** The page's drawn bitmap (PDFPageView.setPage); in low-memory mode a dropped one is drawn again. */
    public Bitmap pageBitmap;
    /** The stamps on the page, drawn over it. */
    public final ArrayList<annot.StampAnnotation> stampAnnots = new ArrayList<>();

    public void refreshStamps() {
        invalidate();
    }

    /** Whether the page is drawn; PreviewRefreshTask clears it, drops the drawing and has the page drawn again. */
    public boolean rendered;

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    public void clearRender() {
        this.previousBitmap = null;
    }

    public void update(boolean page, boolean overlays) {
        redraw(page, overlays);
    }
}
