package core;

/** Holds the text of an annotation entry; the entry types add their tag. */
public abstract class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
