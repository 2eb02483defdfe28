/*
 * An append-only array of elements that doubles when full, with a binary search that maps a text
 * offset to the element covering it. indexOf assumes elements were added in increasing,
 * non-overlapping span order. lookup combines indexOf with get, whose range check turns -1 into
 * null. TileIterator walks the first count slots of an array it is given.
 */
package app.style;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Elements kept in text order, found by index or by a text offset inside their span. */
public class TileBucket {
    public ViewContext[] elements;
    public int size;

    public TileBucket(int capacity) {
        // The capacity is at least 1, so doubling in add never stays at zero length.
        elements = new ViewContext[Math.max(capacity, 1)];
    }

    public void add(ViewContext element) {
        // When full, the array doubles, for example from 4 to 8, and the existing elements are
        // copied over.
        if (size == elements.length) {
            ViewContext[] grown = new ViewContext[size * 2];
            System.arraycopy(elements, 0, grown, 0, size);
            elements = grown;
        }
        elements[size++] = element;
    }

    public ViewContext get(int index) {
        return index >= 0 && index < size ? elements[index] : null;
    }

    public ViewContext at(int index) {
        return get(index);
    }

    /** Index of the element whose span [start, end) holds the offset, or -1. */
    public int indexOf(long offset) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            ViewContext e = elements[mid];
            if (offset < e.getStart()) {
                high = mid - 1;
            } else if (offset >= e.getEnd()) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -1;
    }

    public ViewContext lookup(long offset) {
        return get(indexOf(offset));
    }

    /** The text of the elements, in order. */
    public String getText(TextSettings document) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // StringBuilder appends "null" for an element whose text is null.
            sb.append(elements[i].getText(document));
        }
        return sb.toString();
    }

    public void clear() {
        // The slots are nulled so the removed elements can be collected; the capacity is kept.
        for (int i = 0; i < size; i++) {
            elements[i] = null;
        }
        size = 0;
    }

    public static final class TileIterator<T extends ViewContext> implements Iterator<ViewContext> {
        private final ViewContext[] items;
        private final int count;
        private int next;

        public TileIterator(ViewContext[] items, int count) {
            this.items = items;
            this.count = count;
        }

        @Override
        public boolean hasNext() {
            return next < count;
        }

        @Override
        public ViewContext next() {
            if (next >= count) {
                throw new NoSuchElementException();
            }
            return items[next++];
        }
    }
}
