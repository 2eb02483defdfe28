// Stand-in for an internal class of the InMobi SDK, which no registry serves: the members that app.dispatch3.ResultFunction and StaticInitRunnable call.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Mh {
    public static Object a(I2_2 event) {
        return null;
    }

    public static void c() {
    }
}
