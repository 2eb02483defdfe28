// Stand-in for an internal class of the InMobi SDK, which no registry serves: the flush step that app.dispatch3.FlushRunnable runs.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class y3_2 {
    public static void a() {
    }
}
