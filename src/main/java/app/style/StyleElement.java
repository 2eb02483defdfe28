/*
 * Keeps an element's start and end offsets and its attribute map; subclasses override getType and
 * getText, whose defaults here are 0 and an empty string.
 */
package app.style;

/** Base of the document's elements: a text span with its attributes. */
public abstract class StyleElement implements ViewContext {
    public long start;
    public long end;
    public AttributeMap attributes = new AttributeMap();

    @Override
    public short getType() {
        return 0;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public long getEnd() {
        return end;
    }

    @Override
    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public ElementData getElementData() {
        return attributes;
    }

    @Override
    public String getText(TextSettings document) {
        return "";
    }

    /**
     * The map is nulled after disposing it, so a second call skips it, and getElementData returns
     * null afterward.
     */
    @Override
    public void dispose() {
        if (attributes != null) {
            attributes.dispose();
            attributes = null;
        }
    }
}
