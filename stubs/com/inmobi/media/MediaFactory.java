// Stand-in for an internal factory of the InMobi SDK (not served): the no-argument create() that
// app.search.ProviderFunction's kind 2 asks for. Ads are not served here, so it makes nothing.
package com.inmobi.media;

public class MediaFactory {
    public static Object create() {
        return null;
    }
}
