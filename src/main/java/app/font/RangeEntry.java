package app.font;

import app.support.CmapParser.RangeSet;

/** The code points a font covers, kept per key for the script-run collector (ScriptRunCollector). */
public final class RangeEntry {
    /** The font's code-point ranges; null when they were not read. */
    public final RangeSet ranges;

    public RangeEntry(RangeSet ranges) {
        this.ranges = ranges;
    }
}
