package app.style;

/** An office document model: its elements by text offset, and its sections. */
public interface Document2 {
    void addElement(ViewContext element, long key);

    void addSegment(Segment segment);

    ViewContext findElement(long key);

    /** The section holding the offset. */
    ViewContext findSegment(long key);

    ViewContext getElementAt(int index, long key);

    int getElementCount(long key);

    long getLength();

    /** The text of the document's offsets [start, end), within the story that start lies in. */
    String getText(long start, long end);

    void dispose();
}
