package app.view;

import app.graphics.ImageSprite;
import com.google.android.spw.java.awt.Rectangle;
import selection.PageHost;

/** The page a rectangle highlight is drawn on: its host's bounds of a position, and the picture it sits in. */
public class ViewLayout {
    public final PageHost host;
    public ImageSprite sprite;

    public ViewLayout(PageHost host) {
        this.host = host;
    }

    public Rectangle computeBounds(long position, Rectangle out) {
        return host != null ? host.computeBounds(position, out) : out;
    }
}
