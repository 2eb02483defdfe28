/*
 * Holds one text block on a page: its index, line number, bounding rect, vertical flag and
 * selection state.
 */
package app.pdf.tasks;

import android.graphics.RectF;

import lib.editor.pdfeditor.ZjPDFCore;

public final class BlockEntity {


    public final int getLine() {
        return line;
    }

    public final int getId() {
        // Returns the index, the same value as getIndex; no separate id is stored.
        return index;
    }

    public final int getIndex() {
        return index;
    }

    public final RectF getRect() {
        return rect;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isVertical() {
        return vertical;
    }

    public final void setSelected(boolean bl) {
        this.selected = bl;
    }

    @Override
    public final String toString() {
        return "BlockEntity{index=" + this.index + ", rectF=" + this.rect + ", isVertical=" + this.vertical + ", isSelected=" + this.selected + '}';
    }

    public final void clearRect() {
        this.rect.setEmpty();
    }

    public final void setRect(RectF other) {
        this.rect.set(other);
    }

    public final int index;

    /**
     * The RectF passed to the constructor, stored without a copy, so setRect and clearRect also
     * change the caller's object.
     */
    public final RectF rect;

    public final boolean vertical;

    /**
     * Mutable, unlike index and vertical, so a block can be given another line after creation.
     */
    public int line;

    public boolean selected;

    public BlockEntity(int index, RectF rectF, boolean isVertical, int line) {
        super();
        ZjPDFCore.Alignment alignment = ZjPDFCore.Alignment.ALIGN_NONE;
        alignment.getAlign();
        this.selected = false;
        this.index = index;
        this.rect = rectF;
        this.vertical = isVertical;
        this.line = line;
    }
}
