// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.callbacks3.PdfActionRunner's kind 4 runs with a tag. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class ea_2 {
    public static Object a(ea_2 unit, String tag) {
        return null;
    }
}
