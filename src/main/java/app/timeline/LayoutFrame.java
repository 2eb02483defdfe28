/*
 * Holds one run's style and span state as public fields that line layout reads and writes
 * directly, and copies that state with clone. Every field is a primitive, so a clone shares
 * nothing with its source, and changing one leaves the other as it was.
 */
package app.timeline;

/** Resolved character style of a run while a line is laid out, with the line's span state. */
public final class LayoutFrame implements Cloneable {
    public int spanStart;
    public int spanCount;
    public int spanEnd;
    public boolean spanFlag;
    public boolean anchorFlag;
    public boolean wrapFlag;
    public int lineIndex;
    public float ratio;
    public boolean visible;
    public int gravity;
    public int color;
    public int spacing;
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
    /**
     * These fields start at -1 or Integer.MIN_VALUE; all the others start at zero or false.
     */
    public float effectiveSize = -1f;
    public int activeHighlightColor = -1, gradientStart = Integer.MIN_VALUE, gradientEnd = Integer.MIN_VALUE;
    public int overrideColor, appliedGravity, gravityOffset, letterSpacing, mode, altDecorationStyle, altDecorationColor;

    @Override
    public LayoutFrame clone() {
        try {
            // Object.clone copies each field as it stands, and since the class is Cloneable this
            // never throws.
            return (LayoutFrame) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
