package app.font;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Script facts the font fallback's run collectors rest on. */
public final class ScriptUtils {
    /**
     * Scripts whose letters join to their neighbours in shaping (Unicode cursive joining scripts): a
     * code point of these stays with the run even where the font covers it.
     */
    public static final Set<Character.UnicodeScript> JOINING_SCRIPTS = Collections.unmodifiableSet(EnumSet.of(
            Character.UnicodeScript.ARABIC, Character.UnicodeScript.SYRIAC, Character.UnicodeScript.NKO,
            Character.UnicodeScript.MONGOLIAN, Character.UnicodeScript.MANDAIC,
            Character.UnicodeScript.MANICHAEAN, Character.UnicodeScript.PSALTER_PAHLAVI,
            Character.UnicodeScript.ADLAM, Character.UnicodeScript.HANIFI_ROHINGYA,
            Character.UnicodeScript.SOGDIAN, Character.UnicodeScript.PHAGS_PA));

    private ScriptUtils() {
    }

    /** A zero-width joiner or non-joiner, or a combining mark: it belongs to the letter before it. */
    public static boolean isJoinerOrMark(int cp) {
        int type = Character.getType(cp);
        return cp == 0x200C || cp == 0x200D || type == Character.NON_SPACING_MARK
                || type == Character.ENCLOSING_MARK || type == Character.COMBINING_SPACING_MARK;
    }
}
