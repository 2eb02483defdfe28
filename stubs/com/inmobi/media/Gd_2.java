// Stand-in for an internal class of the InMobi SDK, which no registry serves: a unit whose step
// app.callbacks3.ActionRunner2 kind 3 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class Gd_2 {
    public static Object a(Gd_2 unit) {
        return null;
    }
}
