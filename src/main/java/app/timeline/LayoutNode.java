package app.timeline;

import android.graphics.Canvas;

import app.style.Document2;
import app.style.ViewContext;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

/**
 * A node of the office engine's layout tree (page, paragraph, line, run, table row, cell...): a box
 * at (getX, getY) in its parent, of a given size, that lays out the document span
 * [getStart, getEnd) and draws, measures and hit-tests it. Axis 0 is the width, axis 1 the height.
 */
public interface LayoutNode {

    short getType();

    int getX();

    int getY();

    void setX(int x);

    void setY(int y);

    int getWidth();

    int getHeight();

    /** The box's size along an axis: 0 its width, 1 its height. */
    int getSpan(byte axis);

    int getSize(byte axis);

    long getStart();

    long getEnd();

    long getStartOffset();

    long getEndOffset();

    LayoutNode getParent();

    LayoutNode parent();

    LayoutNode getParentNode();

    LayoutNode getFirstChild();

    LayoutNode firstChild();

    LayoutNode lastChild();

    LayoutNode getNext();

    LayoutNode getNextSibling();

    LayoutNode nextSibling();

    LayoutNode getNextNode();

    LayoutNode getPrevious();

    ViewContext getContext();

    ControlContext getControl();

    Document2 getDocument();

    /** The deepest node of the given type whose span holds offset, or null. */
    LayoutNode findNode(long offset, int type, boolean forward);

    /** The bounds of the character at offset, in this node's parent's coordinates, into out. */
    Rectangle measure(long offset, Rectangle out, boolean forward);

    /** The document offset under the point (x, y) of the parent's coordinates, or -1. */
    long hitTest(int x, int y);

    long hitTestDeep(int x, int y, boolean deep);

    /** Whether the box drawn at (x, y) with scale meets the clip. */
    boolean shouldDraw(android.graphics.Rect clip, int x, int y, float scale);

    void draw(Canvas canvas, int x, int y, float scale);

    void dispose();

    /** The node this one hangs from. */
    default LayoutNode getNode() {
        return getParentNode();
    }
}
