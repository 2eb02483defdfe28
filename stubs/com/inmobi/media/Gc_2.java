// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.callbacks3.PdfActionRunner's kind 2 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Gc_2 {
    public static Object a(Gc_2 unit) {
        return null;
    }
}
