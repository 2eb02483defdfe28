/*
 * Holds a document node's child SectionElements in a TileBucket with an initial capacity of 10,
 * plus a HashMap and a set of plain numeric and boolean settings written through one-line setters.
 * It reports type code 2, has no text, finds no child by id and ignores style visitors, so callers
 * reach its content only by index through getChild and getSize. dispose releases both collections
 * and nulls them. After that, getSize reports 0, but getChild and addChild can no longer be used.
 */
package app.index;

import app.style.ContainerNode;
import app.style.StyleVisitor;
import app.style.TileBucket;
import app.style.ViewContext;

import java.util.HashMap;

public final class DocumentNode extends ContainerNode {
    public int count = 0;
    public TileBucket elements;
    public HashMap elementsTable;
    /**
     * Backs isClosed. close sets it to true, and no method here sets it back.
     */
    public boolean enabled = false;
    public int indentLevel = 1;
    /**
     * Backs isHidden and setHidden.
     */
    public boolean running = false;
    public int startIndex = 1;
    public int position = 0;
    public int limit = 0;
    public int depth = 0;

    @Override
    public final ViewContext getChild(int i) {
        return this.elements.get(i);
    }

    @Override
    public final ViewContext findChild(long j) {
        // Lookup by a long id is not supported by this node, so callers always get null.
        return null;
    }

    @Override
    public final String getText() {
        return "";
    }

    @Override
    public final short getType() {
        return 2;
    }

    public DocumentNode() {
        TileBucket tileBucket = new TileBucket(10);
        this.elements = tileBucket;
        this.elementsTable = new HashMap();
    }

    @Override
    public final void visit(StyleVisitor styleVisitor) {
    }

    @Override
    public final void dispose() {
        // Superclass cleanup runs first, then both collections are cleared and nulled. The null
        // checks skip any collection already released by an earlier call.
        super.dispose();
        HashMap hashMap = this.elementsTable;
        if (hashMap != null) {
            hashMap.clear();
            this.elementsTable = null;
        }
        TileBucket tileBucket = this.elements;
        if (tileBucket != null) {
            tileBucket.clear();
            this.elements = null;
        }
    }

    public final void addChild(SectionElement sectionElement) {
        // Appends in call order, so getChild(i) returns children by their insertion position.
        this.elements.add(sectionElement);
    }

    public final int getSize() {
        TileBucket tileBucket = this.elements;
        // Covers the disposed state: once dispose has nulled the bucket, the size reads as 0
        // instead of failing.
        if (tileBucket != null) {
            return tileBucket.size;
        }
        return 0;
    }

    public final boolean isHidden() {
        return this.running;
    }

    public final boolean isClosed() {
        return this.enabled;
    }

    public final void setHidden(boolean hidden) {
        this.running = hidden;
    }

    public final void close() {
        this.enabled = true;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final void setIndentLevel(int indentLevel) {
        this.indentLevel = indentLevel;
    }

    /** Where a child is placed along each axis (ConstantSupplier2.layoutChild: 1 start, 2 centre, 3 end) and its offsets. */
    public int spacing, margin, padding;

    /** Whether the table's columns run right to left (the layout mirrors its cells). */
    public boolean rightToLeft;

    public final boolean isRightToLeft() {
        return rightToLeft;
    }
}
