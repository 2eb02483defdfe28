/*
 * Runs as a two-argument callback taking a key and a code point, and writes into collections
 * supplied by the caller, which reads them once the calls finish. Every key lands in codePoints in
 * first-seen order, and collected code points go into one set per key in pendingCodePoints.
 */
package app.font;

import android.os.Build;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.support.CmapParser.RangeSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Records every key and, for code points above 32, buckets the code point under its key
 * unless the key's range set contains it and its script is not in ScriptUtils.JOINING_SCRIPTS.
 */
public final class ScriptRunCollector implements Function2 {
    public final LinkedHashSet codePoints;
    public final Object scriptsByCodePoint;
    public final RangeSet defaultSupport;
    public final HashMap pendingCodePoints;

    public ScriptRunCollector(LinkedHashSet unknownScripts,
            Map known, RangeSet defaultSupport, HashMap buckets) {
        this.codePoints = unknownScripts;
        this.scriptsByCodePoint = known;
        this.defaultSupport = defaultSupport;
        this.pendingCodePoints = buckets;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        Integer cp = (Integer) value;
        int codePoint = (Integer) value2;
        codePoints.add(cp);
        // A code point of 32 or below, such as a space, is never bucketed, although its key was
        // already recorded above.
        if (codePoint <= 32) return Unit.INSTANCE;

        RangeEntry entry = (RangeEntry)
            ((Map) scriptsByCodePoint).get(cp);
        RangeSet support;
        // A key with no entry, or whose entry has null ranges, falls back to defaultSupport.
        if (entry != null && entry.ranges != null) {
            support = entry.ranges;
        } else {
            support = defaultSupport;
        }
        boolean collect = true;
        if (support.contains(codePoint)) {
            Set<Character.UnicodeScript> scripts = ScriptUtils.JOINING_SCRIPTS;
            boolean inScripts = false;
            // Below API 24 inScripts stays false, so every covered code point is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Character.UnicodeScript script;
                try {
                    // of throws IllegalArgumentException for values outside the Unicode range, and
                    // that case is then treated as having no script, so the code point is skipped.
                    script = Character.UnicodeScript.of(codePoint);
                } catch (Exception e) {
                    script = null;
                }
                if (script != null) {
                    inScripts = scripts.contains(script);
                }
            }
            collect = inScripts;
        }
        if (collect) {
            Map buckets = pendingCodePoints;
            Object bucket = buckets.get(cp);
            // Each key's set is created on first use, and being a HashSet it keeps a repeated code
            // point only once.
            if (bucket == null) {
                bucket = new HashSet();
                buckets.put(cp, bucket);
            }
            ((Set) bucket).add(Integer.valueOf(codePoint));
        }
        return Unit.INSTANCE;
    }
}
