// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// preview.callbacks.PreviewTask's kind 1 runs. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class Oj {
    public static void a(android.content.Intent intent, android.content.Context context) {
    }
}
