/*
 * Fills outFlags with the scripts whose extensions include codePoint, replacing its earlier bits.
 */
package app.font;

import android.icu.lang.UScript;

import java.util.BitSet;

public final class ScriptExtensionHelper {
    public static void fillScriptExtensions(int codePoint, BitSet outFlags) {
        UScript.getScriptExtensions(codePoint, outFlags);
    }
}
