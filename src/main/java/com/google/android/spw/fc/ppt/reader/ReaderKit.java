/*
 * Turns a DrawingML colour element, or an element holding one as a direct child, into an Android
 * ARGB int. getColor finds the colour element with colorOf and reads it by its kind. Any failure
 * gives white: a missing element, no colour, an unknown kind, or a value that fails to parse. The
 * one shared instance holds no state.
 */
package com.google.android.spw.fc.ppt.reader;

import android.graphics.Color;

import org.dom4j.Element;

import support.utils.ThemeContext;

/** Reads DrawingML colours: an sRGB, scheme, system or preset colour, under the element given or directly. */
public final class ReaderKit {
    private static final ReaderKit INSTANCE = new ReaderKit();

    public static ReaderKit instance() {
        return INSTANCE;
    }

    public int getColor(ThemeContext theme, Element element) {
        return getColor(theme, element, false);
    }

    /** The colour of the element (a fill, a gradient stop or a colour); with onlySolid, a non-solid fill gives white. */
    public int getColor(ThemeContext theme, Element element, boolean onlySolid) {
        if (element == null) {
            return Color.WHITE;
        }
        // With onlySolid, any element whose name ends in Fill other than solidFill, such as
        // gradFill, gives white before a colour is looked for.
        if (onlySolid && element.getName().endsWith("Fill") && !"solidFill".equals(element.getName())) {
            return Color.WHITE;
        }
        Element color = colorOf(element);
        if (color == null) {
            return Color.WHITE;
        }
        String name = color.getName();
        try {
            if ("srgbClr".equals(name)) {
                // The six hex digits get full opacity, so val FF0000 gives 0xFFFF0000; a missing
                // or bad val throws and lands in the catch.
                return 0xFF000000 | Integer.parseInt(color.attributeValue("val"), 16);
            } else if ("sysClr".equals(name)) {
                String last = color.attributeValue("lastClr");
                return last != null ? 0xFF000000 | Integer.parseInt(last, 16) : Color.BLACK;
            } else if ("schemeClr".equals(name)) {
                return theme != null ? theme.getSchemeColor(color.attributeValue("val")) : Color.BLACK;
            } else if ("prstClr".equals(name)) {
                // Color.parseColor throws for a name it does not know, which the catch turns into
                // white.
                return Color.parseColor(color.attributeValue("val"));
            }
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
        return Color.WHITE;
    }

    /**
     * Looks only one level down and takes the first direct child whose name ends in Clr.
     */
    private static Element colorOf(Element element) {
        if (element.getName().endsWith("Clr")) {
            return element;
        }
        for (Object o : element.elements()) {
            Element child = (Element) o;
            if (child.getName().endsWith("Clr")) {
                return child;
            }
        }
        return null;
    }
}
