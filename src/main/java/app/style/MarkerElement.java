package app.style;

/**
 * A tab of a paragraph (element type 15): one character of the text, drawn as the space up to
 * the next tab stop, with its leader (fill type 1: dots) over the given width.
 */
public class MarkerElement extends StyleElement {
    public int fillType;
    public int fillWidth;

    @Override
    public short getType() {
        return 15;
    }

    public int getFillType() {
        return fillType;
    }

    public int getFillWidth() {
        return fillWidth;
    }
}
