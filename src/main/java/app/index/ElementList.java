/*
 * Ordered list of DocumentNode items kept in a TileBucket, reporting type code 4 and iterable as
 * ViewContext values.
 */
package app.index;

import app.style.StyleElement;
import app.style.TileBucket;
import app.style.ViewContext;

import java.util.Iterator;

public final class ElementList extends StyleElement implements Iterable<ViewContext> {
    public final TileBucket items = new TileBucket(10);

    public final void addItem(DocumentNode documentNode) {
        this.items.add(documentNode);
    }

    public final int getCount() {
        return this.items.size;
    }

    public final ViewContext getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final short getType() {
        return 4;
    }

    @Override
    public final Iterator<ViewContext> iterator() {
        TileBucket tileBucket = this.items;
        // The iterator is built from the bucket's backing array and its size as they stand when
        // iterator() is called.
        return new TileBucket.TileIterator<>(tileBucket.elements, tileBucket.size);
    }
}
