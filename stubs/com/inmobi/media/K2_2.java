// Stand-in for an internal class of the InMobi SDK, which no registry serves: the no-argument value
// that pdf.convert.handlers.ConvertProviderFactory's kind 3 asks for. Ads are not served here, so it
// gives nothing.
package com.inmobi.media;

public class K2_2 {
    public static Object b() {
        return null;
    }
}
