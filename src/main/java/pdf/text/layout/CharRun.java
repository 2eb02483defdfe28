/*
 * Mutable record of a run of characters on a page. It holds its box edges as ints, its char
 * buffer, a reading order, a block index, a rotation, flag bits, an offset and a mark, plus
 * list-level fields for start, format, alignment and completion. Every field is public and the
 * setters only store values, so no method checks ranges or keeps the box edges ordered.
 */
package pdf.text.layout;

public final class CharRun {
    public byte flags;
    public int left;
    public int mark;
    public int offset;
    /**
     * order, blockIndex and rotation start at Integer.MIN_VALUE, -1 and -1.0f until set;
     * initDefaults replaces order and rotation with 0.
     */
    public int order = Integer.MIN_VALUE;
    public int right;
    public int top;
    public int bottom;
    public int blockIndex = -1;
    public char[] chars;
    public float rotation = -1.0f;

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void resetOffset() {
        this.offset = 0;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public void resetMark() {
        this.mark = 0;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    // A list level as the page view builds one: start number, number format and alignment.
    public int start;
    public int format;
    public byte alignment;
    public boolean complete;

    public void setStart(int start) {
        this.start = start;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    /** Starts a level at its plain defaults: unrotated, first in order, no text. */
    public void initDefaults() {
        rotation = 0f;
        order = 0;
        // An existing buffer is kept and only a missing one becomes an empty array, so chars is
        // non-null afterwards.
        if (chars == null) {
            chars = new char[0];
        }
    }

    public void complete() {
        // One-way flag: nothing here clears it again.
        complete = true;
    }
}
