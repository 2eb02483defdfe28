/*
 * Abstract document model whose subclasses add, index and look up elements and segments by key.
 * Its one concrete lookup, getText, builds a text range by walking the elements that getElementAt
 * returns for the start offset's key, clipping each to the range.
 */
package app.style;

/** Base of the document models: the lookups every model answers. */
public abstract class TextSettings implements Document2 {
    /** The kind of file the model was read from. */
    public int type;

    @Override
    public abstract void addElement(ViewContext element, long key);

    @Override
    public abstract void addSegment(Segment segment);

    public abstract ViewContext findByKind(byte kind, long key);

    public abstract ViewContext findSegment(long key);

    @Override
    public abstract ViewContext findElement(long key);

    @Override
    public abstract ViewContext getElementAt(int index, long key);

    @Override
    public abstract int getElementCount(long key);

    public abstract int indexOfElement(long key);

    @Override
    public abstract long getLength();

    @Override
    public String getText(long start, long end) {
        StringBuilder text = new StringBuilder();
        int count = getElementCount(start);
        for (int i = 0; i < count; i++) {
            ViewContext element = getElementAt(i, start);
            // Elements ending at or before start are skipped, and the loop stops at the first
            // element that begins at or past end, so this relies on the elements coming in text
            // order.
            if (element == null || element.getEnd() <= start) {
                continue;
            }
            if (element.getStart() >= end) {
                break;
            }
            String elementText = element.getText(this);
            if (elementText == null) {
                continue;
            }
            // Element-relative bounds; for example, element [10,20) with 10 characters and range
            // [15,30) give from 5 and to 10, its last five characters.
            int from = (int) Math.max(0L, start - element.getStart());
            int to = (int) Math.min(elementText.length(), end - element.getStart());
            if (from < to) {
                text.append(elementText, from, to);
            }
        }
        return text.toString();
    }

    @Override
    public void dispose() {
    }

    /** The section a slide's text box is laid out from (app.timeline.TextLayout). */
    public Segment segment;
}
