package selection;

import app.shape.BoundsHolder;
import app.style.Document2;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

/**
 * Exposes a page's document, position bounds, markers, edit type and current highlight.
 */
public interface PageHost {

    boolean isActive();

    Rectangle computeBounds(long position, Rectangle out);

    BoundsHolder getMarker(int markerIndex);

    ControlContext getControl();

    Document2 getDocument();

    byte getEditType();

    Selection getHighlight();

    /** Whether the document is shown in pages (print layout) rather than in one column. */
    boolean isPaged();
}
