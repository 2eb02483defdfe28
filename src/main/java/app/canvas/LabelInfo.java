package app.canvas;

/** A link of a document: its address and its kind (1 a web address, 3 a mail address). */
public final class LabelInfo {
    public final int kind;
    public final String text;

    public LabelInfo(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public int getKind() {
        return kind;
    }

    public String getText() {
        return text;
    }
}
