package signmodel;

/** A signature placed on a page, told apart from other placements by its id. */
public final class SignBounds {
    public final long id;

    public SignBounds(long id) {
        this.id = id;
    }
    /** A copy of another placement. */
    public SignBounds(SignBounds other) {
        this(other.id);
    }
}
