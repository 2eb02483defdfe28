package app.timeline;

/** Resolved character style of a run while a line is laid out, with the line's span state. */
public final class LayoutFrame {
    public int spanStart;
    public int spanCount;
    public int spanEnd;
    public boolean spanFlag;
    public boolean anchorFlag;
    public boolean wrapFlag;
    public int lineIndex;
    public float ratio;
    public boolean visible;
    public int decorationStyle;
    public int overrideColor;
    public int decorationColor;
    public boolean bold;
    public boolean italic;
    public boolean strike;
    public boolean doubleStrike;
    public boolean flag17;
    public boolean allCaps;
    public boolean smallCaps;
    public short scriptPosition;
    public int fontId;
    public byte maxLines;
    public byte fieldType;
    public int inset;
    public int maxWidth;
    public int maxHeight;
    public float declaredSize;
    public int scalePercent;
    public int highlightColor;
    // Names the page layer reads (app/layout, PrintWord).
    public boolean explicitBold, explicitItalic, explicitStrike, sizeDirty, forceFallback;
    public float effectiveSize = -1f;
    public int activeHighlightColor = -1, gradientStart = Integer.MIN_VALUE, gradientEnd = Integer.MIN_VALUE;
    public int appliedGravity, gravityOffset, letterSpacing, mode, altDecorationStyle, altDecorationColor;
}
