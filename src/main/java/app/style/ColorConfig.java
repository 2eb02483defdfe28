package app.style;

/** The page colour the document sets. */
public final class ColorConfig {
    public int color;
}
