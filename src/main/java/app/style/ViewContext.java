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

    void dispose();
}
