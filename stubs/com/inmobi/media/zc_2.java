// Stand-in for an internal class of the InMobi SDK, which no registry serves: the SDK's handler of
// an event (I2_2) that the app's dispatch runnables hand it; with no SDK it takes the event and
// does nothing.
package com.inmobi.media;

public class zc_2 {
    public static void a(I2_2 event, zc_2 handler) {
    }
}
