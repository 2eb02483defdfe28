// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.ActionDispatcher's tags 3 and up call with a map entry. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public class Ue_2 {
    public static Object a(java.util.Map.Entry<?, ?> entry) {
        return null;
    }
}
