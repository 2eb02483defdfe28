/*
 * Converts a point in unscaled page coordinates to coordinates offset by the view's position, then
 * pans the page view there.
 */
package lib.editor.pdfeditor;

public final class ScrollPointHandler {
    public final PageView.ScrollListener owner;
    public ScrollPointHandler(PageView.ScrollListener owner){
        this.owner = owner;
    }
    public final void panToScaledPoint(float left, float top){
        PageView pageView = owner.pageView;
        // Example: point (10, 20) at scale 2, with the view at left 100 and top 50, gives
        // panTo(120, 90).
        final float x = left* pageView.getScale();
        final float y = top* pageView.getScale();
        pageView.panTo(x+ pageView.getLeft(), y+ pageView.getTop());
    }
}
