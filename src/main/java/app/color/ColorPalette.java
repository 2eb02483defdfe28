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

    /** The spreadsheet row headers (RowHeaderRenderer): a header of the active selection's rows
     * when whole rows are selected, and otherwise; the grid lines; the row number, on a selected
     * row and otherwise; and the number's size when no text scale is set. */
    public static final int activeFill = 0xFF3F8CFF;
    public static final int selectedFill = 0xFFD6E4FF;
    public static final int gridColor = 0xFFD0D0D0;
    public static final int selectedTextColor = 0xFFFFFFFF;
    public static final int textColor = 0xFF333333;
    public static final float defaultTextSize = 24f;
}
