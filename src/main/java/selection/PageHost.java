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

    /** Lets go of what the host holds (a spreadsheet's host holds nothing: SpreadsheetAdapter). */
    default void release() {
    }

    /** Brings the host up to date, all of it when full (nothing to do for SpreadsheetAdapter's spreadsheet host). */
    default void update(boolean full) {
    }
}
