package app.style;

/** A section of a document: its page attributes, and a bucket for the elements it holds. */
public class Segment extends StyleElement {
    public enum SegmentKind {
        CONTINUOUS,
        NEW_PAGE
    }

    public SegmentKind type = SegmentKind.NEW_PAGE;
    public final TileBucket bucket = new TileBucket(5);

    @Override
    public short getType() {
        return 2;
    }

    public void addChild(ViewContext element) {
        bucket.add(element);
    }

    /** The text of the section's paragraphs, in order. */
    @Override
    public String getText(TextSettings document) {
        return bucket.getText(document);
    }
}
