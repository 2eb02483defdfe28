// Stand-in for an internal class of the InMobi SDK, which no registry serves: the no-argument value
// that pdf.convert.handlers.ServiceProvider's kind 1 asks for. Ads are not served here, so it gives nothing.
package com.inmobi.media;

public final class l4_2 {
    public static Object a() {
        return null;
    }
}
