package app.color;

/** The colours of the office viewer's highlights (chosen here: the code names them only). */
public final class ColorPalette {
    /** A search hit, and the hit that is the current one. */
    public static final int highlightColor = 0x66FFD400;
    public static final int selectedHighlightColor = 0x99FF8A00;
    /** A highlight range while its highlight is the active one, and otherwise. */
    public static final int activeHighlight = selectedHighlightColor;
    public static final int inactiveHighlight = highlightColor;
    /** A plain text selection. */
    public static final int plain = 0x553F8CFF;

    private ColorPalette() {
    }
}
