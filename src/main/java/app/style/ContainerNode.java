/*
 * Keeps a paragraph's runs in one bucket, which answers lookups by index or by text offset and
 * builds the paragraph's text; visiting walks the runs by index.
 */
package app.style;

/** A paragraph: an element that holds its runs in text order. */
public class ContainerNode extends StyleElement {
    public final TileBucket children = new TileBucket(5);

    @Override
    public short getType() {
        return 0;
    }

    public void add(ViewContext child) {
        children.add(child);
    }

    public ViewContext getChild(int index) {
        return children.get(index);
    }

    public ViewContext findChild(long offset) {
        return children.lookup(offset);
    }

    @Override
    public String getText(TextSettings document) {
        return children.getText(document);
    }

    public void visit(StyleVisitor visitor) {
        for (int i = 0; i < children.size; i++) {
            visitor.visit(children.get(i));
        }
    }

    /**
     * The base dispose releases the attribute map first, then the bucket is cleared of its runs.
     */
    @Override
    public void dispose() {
        super.dispose();
        children.clear();
    }
}
