// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step
// app.callbacks3.FactoryAction kind 6 runs on one of its units. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class db_2 {
    public static Object a(db_2 unit) {
        return null;
    }
}
