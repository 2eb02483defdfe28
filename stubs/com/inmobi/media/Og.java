// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that app.dispatch3.StringMapper calls with a string.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Og {
    public static Object b(String value) {
        return null;
    }

    /** The step that app.dispatch3.CursorReader's kind 0 hands a string to. */
    public static Object a(String value) {
        return null;
    }
}
