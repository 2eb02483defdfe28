package app.measurement;

/** Picks the style a name is given: SpreadsheetAdapter's resolveStyle keeps it, or moves it to 4 or 8 by whether the name is known. */
public interface FontFace {
    int resolveStyle(int style, String name);
}
