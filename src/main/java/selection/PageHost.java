package selection;

import app.marker.Marker;
import app.style.Document2;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

/**
 * Exposes a page's document, position bounds, markers, edit type and current highlight.
 */
public interface PageHost {

    boolean isActive();

    Rectangle computeBounds(long position, Rectangle out);

    Marker getMarker(int markerIndex);

    ControlContext getControl();

    Document2 getDocument();

    byte getEditType();

    Selection getHighlight();
}
