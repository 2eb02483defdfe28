// Stand-in for an internal class of the InMobi SDK, which no registry serves: the member that
// app.dispatch3.ProgressFormatter's kind 0 calls. Ads are not served here, so it gives nothing.
package com.inmobi.media;

import java.util.Map;

public class Wa_2 {
    public static Object a(Wa_2 owner, String key, Map<?, ?> values) {
        return null;
    }
}
