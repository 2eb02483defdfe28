package lib.editor.pdfeditor;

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
}
