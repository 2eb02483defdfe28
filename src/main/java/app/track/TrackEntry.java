package app.track;

/** A track entry that carries one value (DelegatingFunction kind 5 unwraps it). */
public class TrackEntry {
    public Object value;
}
