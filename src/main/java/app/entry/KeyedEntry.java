package app.entry;

/** An entry that an ItemStore files under its id (-1: the single pending result). */
public class KeyedEntry {
    public final int id;

    public KeyedEntry(int id) {
        this.id = id;
    }
}
