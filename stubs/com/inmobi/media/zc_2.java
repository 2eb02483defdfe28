// Stand-in for an internal class of the InMobi SDK, which no registry serves: the SDK's handler of
// an event (I2_2) that the app's dispatch runnables hand it; with no SDK it takes the event and
// does nothing.
package com.inmobi.media;

public class zc_2 {
    public static void a(I2_2 event, zc_2 handler) {
    }

    /** app.callbacks3.ToggleFunction kind 1 hands an SDK event to values it holds; ads are not served, nothing happens. */
    public static Object a(int[] values, I2_2 event) {
        return null;
    }
}
