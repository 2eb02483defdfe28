/*
 * Section of the index tree: an ordered TileBucket of ElementList children plus a DocumentNode
 * header set separately, reporting type code 3.
 */
package app.index;

import app.style.StyleElement;
import app.style.TileBucket;
import app.style.ViewContext;

public final class SectionElement extends StyleElement {
    public final TileBucket children = new TileBucket(10);
    /**
     * Null until setHeader is called; getHeader returns it as is.
     */
    public DocumentNode header;

    public final void addChild(ElementList elementList) {
        this.children.add(elementList);
    }

    public final int getCount() {
        return this.children.size;
    }

    public final ViewContext getChild(int i) {
        return this.children.get(i);
    }

    public final DocumentNode getHeader() {
        return this.header;
    }

    public final void setHeader(DocumentNode documentNode) {
        this.header = documentNode;
    }

    @Override
    public final short getType() {
        return 3;
    }
}
