package pages;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.spw.system.beans.pagelist.APageListItem;

/**
 * What the page list view asks of the document view that hosts it (PrintWord): the pages, their
 * sizes and items, and the touch, scroll and zoom events it hands on.
 */
public interface PageCallbacks {

    int getPageCount();

    /** The size of page pageIndex at zoom 1 (the returned Rect may be reused by the caller's host). */
    Rect getPageRect(int pageIndex);

    APageListItem createPageItem(int pageIndex);

    void onPageShown(APageListItem item);

    void onScroll();

    void onZoom(float zoom);

    void onScaleEnd();

    /** A touch event seen by the list; true when the host took it. */
    boolean onTouchAction(View view, MotionEvent ev, MotionEvent ev2, float distanceX, float distanceY, byte eventType, float value);

    Object getModel();

    boolean isTouchEnabled();

    // What the page list's other users (the page items, the selection) ask of the page view.
    boolean isHighlightActive();

    void updateConfig();

    com.google.android.spw.java.awt.Rectangle[] getLongPressRectangleOnScreen();

    byte getPageListViewMovingPosition();

    com.google.android.spw.java.awt.Rectangle[] getSelectRectangleOnScreen();

    String getSelectText();

    boolean canEdit();

    void onPageRendered(APageListItem page, android.graphics.Bitmap bitmap);

    boolean isConfigReady();

    void detachDocument();

    boolean isScrollable();

    void requestRepaint();

    void setDrawPictrue(boolean drawPicture);

    void setLoadDataListener(app.timeline.DataListener listener);
}
