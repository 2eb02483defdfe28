/*
 * Resolves theme font references such as "majorAscii" or "minorEastAsia" to font names held in its
 * public fields, and looks up per-script fonts from the major or minor map. Callers fill the
 * fields and maps first; both resolve methods return null when the reference or the stored name is
 * missing.
 */
package com.google.android.spw.fc.doc;

import java.util.HashMap;
import java.util.Map;

public class ThemeFontScheme {
    /**
     * Also used to strip "minor", which has the same length.
     */
    private static final int THEME_REF_SCHEME_PREFIX_LENGTH = "major".length();
    public String majorCs;
    public String majorEa;
    public final Map<String, String> majorScriptFonts = new HashMap();
    public String majorLatin;
    public String minorCs;
    public String minorEa;
    public final Map<String, String> minorScriptFonts = new HashMap();
    public String minorLatin;

    public String resolveGenericFont(String fontFamilyTheme) {
        String value = null;
        if (fontFamilyTheme == null) {
            return null;
        }
        // "major" is tested first, so a name is never counted as both major and minor.
        boolean isMajor = fontFamilyTheme.startsWith("major");
        boolean isMinor = !isMajor && fontFamilyTheme.startsWith("minor");
        if (isMajor || isMinor) {
            // For example "minorHAnsi" gives slot "HAnsi", which resolves to minorLatin.
            String schemeSlot = fontFamilyTheme.substring(THEME_REF_SCHEME_PREFIX_LENGTH);
            if ("Ascii".equals(schemeSlot) || "HAnsi".equals(schemeSlot)) {
                if (isMajor) {
                    value = this.majorLatin;
                } else {
                    value = this.minorLatin;
                }
            } else if ("EastAsia".equals(schemeSlot)) {
                if (isMajor) {
                    value = this.majorEa;
                } else {
                    value = this.minorEa;
                }
            } else if ("Bidi".equals(schemeSlot)) {
                if (isMajor) {
                    value = this.majorCs;
                } else {
                    value = this.minorCs;
                }
            }
            // An empty stored name is treated like a missing one, and a slot other than the four
            // known ones also ends here with null.
            if (value != null && value.length() > 0) {
                return value;
            }
            return null;
        }
        return null;
    }

    public String resolveScriptFont(String fontFamilyTheme, String scriptCode) {
        if (fontFamilyTheme == null || scriptCode == null) {
            return null;
        }
        boolean isMajor = fontFamilyTheme.startsWith("major");
        boolean isMinor = !isMajor && fontFamilyTheme.startsWith("minor");
        if (isMajor || isMinor) {
            // Only the prefix matters here, so "majorBidi" and "majorAscii" both look up
            // majorScriptFonts; a script code with no entry gives null.
            return (isMajor ? this.majorScriptFonts : this.minorScriptFonts).get(scriptCode);
        }
        return null;
    }
}
