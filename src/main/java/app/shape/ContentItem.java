package app.shape;

/** A text shape (word art): its text, drawn in one size and colour, fitted to the frame when auto-sized. */
public class ContentItem extends BoundsProvider {
    public String text;
    public boolean autoSize;
    public float fontSize = 12f;
    public int textColor = 0xFF000000;
    /** From 0 (clear) to 1 (opaque). */
    public float opacity = 1f;
    /** The key of the picture the item shows, where it shows one. */
    public int index = -1;

    public String getText() {
        return text;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getIndex() {
        return index;
    }

    /** The colour effect the item's picture is drawn with (none unless set). */
    public app.effect.ImageEffects colorFilter;

    public app.effect.ImageEffects getColorFilter() {
        return colorFilter;
    }
}
