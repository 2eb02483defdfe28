package app.text;

/** Characters of a document's text that mark structure rather than show (ends, breaks, fields, direction marks). */
public final class TextChars {
    private TextChars() {
    }

    public static boolean isControlMark(char c) {
        return c < 0x20 || Character.getType(c) == Character.FORMAT;
    }
}
