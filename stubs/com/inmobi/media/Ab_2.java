// Stand-in for an internal class of the InMobi SDK, which no registry serves: the value that
// app.dispatch3.ServiceSupplier's kind 0 asks for. Ads are not served here, so there is none.
package com.inmobi.media;

public class Ab_2 {
    public static Object a() {
        return null;
    }
}
