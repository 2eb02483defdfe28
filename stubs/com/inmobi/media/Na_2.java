// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step that
// app.dispatch3.PairFunction's kind 0 hands an SDK event to. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Na_2 {
    public static Object a(Na_2 owner, I2_2 event) {
        return null;
    }
}
