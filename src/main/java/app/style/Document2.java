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

    /** The element holding the offset. */
    default ViewContext getElementAt(long offset) {
        return findElement(offset);
    }

    // Names the page layer reads (PrintWord, the selection, the page items): the element at an offset.
    default ViewContext getElement(long offset) {
        return findElement(offset);
    }

    default ViewContext getViewContext(long offset) {
        return findElement(offset);
    }

    default ViewContext getViewContextAt(long offset) {
        return findElement(offset);
    }

    default ViewContext getContextAt(long offset) {
        return findElement(offset);
    }

    default ViewContext elementAt(long offset) {
        return findElement(offset);
    }

    default ViewContext leafAt(long offset) {
        return findElement(offset);
    }

    default ViewContext getLeaf(long offset) {
        return findElement(offset);
    }

    /** The element starting where the previous one ended. */
    default ViewContext nextContext(long offset) {
        return findElement(offset);
    }

    default ViewContext getContextBefore(long offset) {
        return offset > 0 ? findElement(offset - 1) : null;
    }

    default ViewContext findContext(int index, long key) {
        return getElementAt(index, key);
    }

    default int countAt(long key) {
        return getElementCount(key);
    }

    /** The index of the paragraph holding the offset, or -1. */
    default int getIndexOf(long offset) {
        int count = getElementCount(0L);
        for (int i = 0; i < count; i++) {
            ViewContext element = getElementAt(i, 0L);
            if (element != null && element.getStart() <= offset && offset < element.getEnd()) {
                return i;
            }
        }
        return -1;
    }
}
