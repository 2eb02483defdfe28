package app.style;

/** An element of an office document: a span [start, end) of its text with its attributes. */
public interface ViewContext {
    short getType();

    long getStart();

    void setStart(long start);

    long getEnd();

    void setEnd(long end);

    ElementData getElementData();

    String getText(TextSettings document);

    /** The element's text read without a document (as the layout views and PrintWord read it). */
    default String getText() {
        return getText(null);
    }

    /**
     * What a page break character ('\f') in the element ends: 4 a section, 2 only the line (a
     * column break); anything else the page.
     */
    default byte getBreakType() {
        return 0;
    }

    void dispose();
}
