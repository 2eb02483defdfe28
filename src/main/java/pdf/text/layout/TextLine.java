/*
 * A line of text as an array of CharRun spans, with an index, kind and mode bytes, a selection
 * flag and a level that starts at -1.
 */
package pdf.text.layout;

public final class TextLine {
    public int index;
    public byte kind;
    public byte mode;
    public boolean selected;
    public short level = -1;
    public CharRun[] spans;

    public CharRun getSpan(int i) {
        // An index at or past the end gives null rather than an error, but a negative index or a
        // null spans array still throws.
        if (i < this.spans.length) {
            return this.spans[i];
        }
        return null;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSpans(CharRun[] spans) {
        this.spans = spans;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The list's state for the page view: in use when numbered. */
    public text.LineEntry getEntry(int listId) {
        // A fresh entry per call that copies only the selection flag, so later changes to the line
        // do not reach it.
        text.LineEntry entry = new text.LineEntry();
        entry.active = selected;
        return entry;
    }
}
