package text;

/** One list's entry of a document's numbering: whether the list is in use. */
public class LineEntry {
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
