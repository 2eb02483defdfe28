// Stand-in for an internal class of the InMobi SDK, which no registry serves: the step
// app.callbacks3.ViewActionHandler kind 4 runs with a flag. Ads are not served here, so it does nothing.
package com.inmobi.media;

public class Ge_2 {
    public static Object a(Ge_2 owner, boolean value) {
        return kotlin.Unit.INSTANCE;
    }
}
