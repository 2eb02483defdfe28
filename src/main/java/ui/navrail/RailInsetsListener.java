/*
 * Turns window insets into padding on the view: the top, bottom and start edges each add inset
 * values when the rail's setting for that edge allows it. The result is applied as relative
 * padding. The end padding stays as passed in, and the insets are returned unchanged, not
 * consumed.
 */
package ui.navrail;

import app.dispatch.SubView;

import app.graphics3.InsetsCompat;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

public final class RailInsetsListener implements SubView.InsetsListener {
    public final NavigationRailView railView;

    public RailInsetsListener(NavigationRailView navigationRailView) {
        this.railView = navigationRailView;
    }

    @Override // app.dispatch.SubView.InsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat2, SubView.PaddingValues paddingValues) {
        InsetsCompat insets = windowInsetsCompat2.impl.getInsets(7);
        InsetsCompat insets2 = windowInsetsCompat2.impl.getInsets(128);
        NavigationRailView navigationRailView = this.railView;
        Boolean bool = navigationRailView.j;
        // A non-null Boolean from the rail decides; when it is null, the rail's fitsSystemWindows
        // setting decides instead.
        if (bool != null ? bool.booleanValue() : navigationRailView.getFitsSystemWindows()) {
            paddingValues.top += insets.top;
        }
        NavigationRailView navigationRailView2 = this.railView;
        Boolean bool2 = navigationRailView2.k;
        if (bool2 != null ? bool2.booleanValue() : navigationRailView2.getFitsSystemWindows()) {
            paddingValues.bottom += insets.bottom;
        }
        NavigationRailView navigationRailView3 = this.railView;
        Boolean bool3 = navigationRailView3.l;
        if (bool3 != null ? bool3.booleanValue() : navigationRailView3.getFitsSystemWindows()) {
            if (SubView.isLayoutRtl(view)) {
                // In RTL the start edge is on the right, so right insets are used; the larger of
                // the two inset sets wins, so 0 and 24 add 24.
                paddingValues.start += Math.max(insets.right, insets2.right);
            } else {
                paddingValues.start += Math.max(insets.left, insets2.left);
            }
        }
        view.setPaddingRelative(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom);
        return windowInsetsCompat2;
    }
}
