// Stand-in for an internal class of the InMobi SDK, which no registry serves: what it makes of the
// app set ID (app.dispatch3.AppSetIdMapper). Ads are not served here, so it gives nothing.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public class B1_2 {
    public static Object a(AppSetIdInfo info) {
        return null;
    }
}
