// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.callbacks3.LaunchInvoker's kind 5 runs. Ads are not served here, so it does nothing and gives nothing.
package com.inmobi.media;

public class U_2 {
    public static Object b(U_2 unit) {
        return null;
    }
}
