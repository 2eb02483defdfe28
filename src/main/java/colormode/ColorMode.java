package colormode;

/** How a colour filter uses its colour: TINT paints every drawn pixel in it, keeping its alpha. */
public enum ColorMode {
    TINT
}
