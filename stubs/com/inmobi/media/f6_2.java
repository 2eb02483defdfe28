// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that app.dispatch3.ValueMapper's kind 1 calls with a number.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class f6_2 {
    public static Object a(int value) {
        return null;
    }
}
