package support.utils;

import java.util.HashMap;

/** A presentation theme's colour scheme: the colours by scheme name (accent1, dk1, lt1, ...). */
public class ThemeContext {
    public final HashMap<String, Integer> schemeColors = new HashMap<>();

    /** The scheme colour of that name; black when the theme has none. */
    public int getSchemeColor(String name) {
        Integer color = schemeColors.get(name);
        return color != null ? color : 0xFF000000;
    }
}
