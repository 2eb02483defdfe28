// Stand-in for a layout helper of the myTarget SDK, which no registry serves: the measure and place steps the
// app's copy of the SDK's promo banner layout (com.my.target.PromoBannerLayout) calls. A null view is skipped.
package ads;

import android.view.View;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** Measures each view within width x height in the given MeasureSpec mode. */
    public static void measureView(int width, int height, int mode, View... views) {
        for (View v : views) {
            if (v != null) {
                v.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
            }
        }
    }

    /** Places the view at its measured size, centred in the bounds. */
    public static void layoutBounds(View v, int left, int top, int right, int bottom) {
        if (v == null) return;
        int l = left + (right - left - v.getMeasuredWidth()) / 2;
        int t = top + (bottom - top - v.getMeasuredHeight()) / 2;
        v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
    }

    /** Places the view at its measured size with its top-left corner at (left, top). */
    public static void setTopLeft(View v, int top, int left) {
        if (v == null) return;
        v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }

    /** Places the view at its measured size with its top-right corner at (right, top). */
    public static void setTopRight(View v, int top, int right) {
        if (v == null) return;
        v.layout(right - v.getMeasuredWidth(), top, right, top + v.getMeasuredHeight());
    }

    /** Places the view at its measured size with its bottom-left corner at (left, bottom). */
    public static void setTopLeftBounded(View v, int bottom, int left) {
        if (v == null) return;
        v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
    }

    /** Places the view at its measured height from top, its right edge at end. */
    public static void setStartEnd(View v, int top, int end) {
        setTopRight(v, top, end);
    }

    /** Places two views one under the other from (left, top): the first, then the second gap lower than rowHeight. */
    public static void layoutPair(int top, int left, int rowHeight, int gap, View first, View second) {
        setTopLeft(first, top, left);
        setTopLeft(second, top + rowHeight + gap, left);
    }
}
