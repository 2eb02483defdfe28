/*
 * A plain text element of type 1 that returns its stored text whatever document is passed.
 */
package app.style;

/** A run of text with one style. */
public class TextBox extends StyleElement {
    public String text;

    public TextBox(String text) {
        this.text = text;
    }

    @Override
    public short getType() {
        return 1;
    }

    @Override
    public String getText(TextSettings document) {
        return text;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Runs after the base dispose, so getText returns null afterwards.
        text = null;
    }
}
