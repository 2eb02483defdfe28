package app.timeline;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.style.Document2;
import app.style.ViewContext;

import com.google.android.spw.java.awt.Rectangle;
import com.google.android.spw.system.ControlContext;

/**
 * The office engine's layout box: a node of the layout tree with its place in its parent
 * (offsetX, offsetY), its size, its insets, the document span it lays out [startOffset, endOffset)
 * and its children as a linked list (firstChild, then each child's nextBox). Drawing, measuring and
 * hit-testing go down to the child that holds the point or offset, each child in its parent's
 * coordinates.
 */
public class LayoutBox implements LayoutNode {

    /** Length laid out by every box so far (each box's addLength adds to it). */
    public static long totalLength;

    public ViewContext context;
    public LayoutBox parent;
    public LayoutBox firstChild;
    public LayoutBox nextBox;
    public LayoutBox prevBox;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int leftPad;
    public int rightPad;
    public int topInset;
    public int bottomInset;
    public long startOffset;
    public long endOffset;
    public long length;

    public LayoutBox() {
    }

    public LayoutBox(ViewContext context) {
        this.context = context;
    }

    @Override
    public short getType() {
        return -1;
    }

    @Override
    public int getX() {
        return offsetX;
    }

    @Override
    public int getY() {
        return offsetY;
    }

    @Override
    public void setX(int x) {
        offsetX = x;
    }

    @Override
    public void setY(int y) {
        offsetY = y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getSpan(byte axis) {
        return axis == 0 ? width : height;
    }

    @Override
    public int getSize(byte axis) {
        return getSpan(axis);
    }

    @Override
    public long getStart() {
        return startOffset;
    }

    @Override
    public long getEnd() {
        return endOffset;
    }

    @Override
    public long getStartOffset() {
        return startOffset;
    }

    @Override
    public long getEndOffset() {
        return endOffset;
    }

    @Override
    public LayoutNode getParent() {
        return parent;
    }

    @Override
    public LayoutNode parent() {
        return parent;
    }

    @Override
    public LayoutNode getParentNode() {
        return parent;
    }

    @Override
    public LayoutNode getFirstChild() {
        return firstChild;
    }

    @Override
    public LayoutNode firstChild() {
        return firstChild;
    }

    @Override
    public LayoutNode lastChild() {
        LayoutBox child = firstChild;
        while (child != null && child.nextBox != null) {
            child = child.nextBox;
        }
        return child;
    }

    @Override
    public LayoutNode getNext() {
        return nextBox;
    }

    @Override
    public LayoutNode getNextSibling() {
        return nextBox;
    }

    @Override
    public LayoutNode nextSibling() {
        return nextBox;
    }

    @Override
    public LayoutNode getNextNode() {
        return nextBox;
    }

    @Override
    public LayoutNode getPrevious() {
        return prevBox;
    }

    @Override
    public ViewContext getContext() {
        return context;
    }

    @Override
    public ControlContext getControl() {
        return parent != null ? parent.getControl() : null;
    }

    @Override
    public Document2 getDocument() {
        return parent != null ? parent.getDocument() : null;
    }

    /** Appends child as the last child of this box. */
    public void addChild(LayoutBox child) {
        child.parent = this;
        child.nextBox = null;
        LayoutBox last = (LayoutBox) lastChild();
        child.prevBox = last;
        if (last == null) {
            firstChild = child;
        } else {
            last.nextBox = child;
        }
    }

    /** Takes child out of this box's children, and disposes of it when dispose is set. */
    public void removeChild(LayoutBox child, boolean dispose) {
        if (child.parent != this) {
            return;
        }
        if (child.prevBox != null) {
            child.prevBox.nextBox = child.nextBox;
        } else {
            firstChild = child.nextBox;
        }
        if (child.nextBox != null) {
            child.nextBox.prevBox = child.prevBox;
        }
        child.parent = null;
        child.prevBox = null;
        child.nextBox = null;
        if (dispose) {
            child.dispose();
        }
    }

    /** The child whose span holds offset (the last one that starts at or before it when forward). */
    public LayoutBox childAt(long offset, boolean forward) {
        for (LayoutBox child = firstChild; child != null; child = child.nextBox) {
            if (offset >= child.startOffset && (offset < child.endOffset
                    || forward && offset == child.endOffset && child.nextBox == null)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public LayoutNode findNode(long offset, int type, boolean forward) {
        LayoutBox child = childAt(offset, forward);
        while (child != null && child.getType() != type) {
            child = child.childAt(offset, forward);
        }
        return child;
    }

    public LayoutNode findNodeAt(long offset, int type, boolean forward) {
        return findNode(offset, type, forward);
    }

    @Override
    public Rectangle measure(long offset, Rectangle out, boolean forward) {
        LayoutBox child = childAt(offset, forward);
        if (child != null) {
            child.measure(offset, out, forward);
        }
        out.x += offsetX;
        out.y += offsetY;
        return out;
    }

    /** The child whose box holds the point (x, y) of this box's coordinates, else the nearest row. */
    public LayoutBox childAtPoint(int x, int y) {
        LayoutBox row = null;
        for (LayoutBox child = firstChild; child != null; child = child.nextBox) {
            if (y >= child.offsetY && y < child.offsetY + child.height) {
                if (x >= child.offsetX && x < child.offsetX + child.width) {
                    return child;
                }
                if (row == null) {
                    row = child;
                }
            } else if (y >= child.offsetY) {
                row = child;
            }
        }
        return row != null ? row : firstChild;
    }

    @Override
    public long hitTest(int x, int y) {
        int localX = x - offsetX;
        int localY = y - offsetY;
        LayoutBox child = childAtPoint(localX, localY);
        return child != null ? child.hitTest(localX, localY) : startOffset;
    }

    @Override
    public long hitTestDeep(int x, int y, boolean deep) {
        int localX = x - offsetX;
        int localY = y - offsetY;
        LayoutBox child = childAtPoint(localX, localY);
        return child != null ? child.hitTestDeep(localX, localY, deep) : (deep ? -1L : startOffset);
    }

    /** Whether the box drawn at (x, y) with scale meets the clip. */
    @Override
    public boolean shouldDraw(Rect clip, int x, int y, float scale) {
        int left = x + (int) (offsetX * scale);
        int top = y + (int) (offsetY * scale);
        return clip == null || Rect.intersects(clip, new Rect(left, top,
                left + (int) Math.ceil(width * scale), top + (int) Math.ceil(height * scale)));
    }

    /** Draws the children, (x, y) being the parent's origin on the canvas. */
    @Override
    public void draw(Canvas canvas, int x, int y, float scale) {
        int left = x + (int) (offsetX * scale);
        int top = y + (int) (offsetY * scale);
        Rect clip = canvas.getClipBounds();
        for (LayoutBox child = firstChild; child != null; child = child.nextBox) {
            if (child.shouldDraw(clip, left, top, scale)) {
                child.draw(canvas, left, top, scale);
            }
        }
    }

    @Override
    public void dispose() {
        LayoutBox child = firstChild;
        while (child != null) {
            LayoutBox next = child.nextBox;
            child.dispose();
            child = next;
        }
        firstChild = null;
        parent = null;
        nextBox = null;
        prevBox = null;
        context = null;
    }

    // Names the page layer reads (app/layout, selection, PrintWord).
    public int marginLeft, marginTop, extent, span, spacingBefore, spacingAfter, activeCount;
    public boolean inUse;
    public final Object lock = new Object();

    /** The box's size along an axis: 0 its width, 1 its height. */
    public int measure(byte axis) {
        return getSize(axis);
    }

    /** Whether the box is still being laid out. */
    public boolean isActive() {
        return false;
    }

    /** The child under the point (x, y) of this box. */
    public LayoutNode findChildAt(int x, int y, boolean deep) {
        return childAtPoint(x, y);
    }

    /** The page host of the layout root this box hangs from. */
    public selection.PageHost getHost() {
        for (LayoutBox box = this; box != null; box = box.parent) {
            if (box instanceof LayoutContainer) {
                return ((LayoutContainer) box).getEditor();
            }
        }
        return null;
    }
}
