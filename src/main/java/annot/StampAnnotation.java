package annot;

/** A stamp placed on a page, known by its id. */
public final class StampAnnotation {
    public long id;
}
