// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that app.dispatch3.LongResultFunction's kind 0 calls with an SDK event.
// Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class q_2 {
    public static Object a(long value, I2_2 event) {
        return null;
    }
}
