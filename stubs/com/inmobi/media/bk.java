// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that one of
// the app's lazy suppliers asks the SDK for; only the member the app calls. Ads are not served here,
// so there is none.
package com.inmobi.media;

public class bk {
    public static Object c() {
        return null;
    }

    public static Object a(I2_2 event) {
        return null;
    }
}
