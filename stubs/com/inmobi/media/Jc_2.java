// Stand-in for an internal class of the InMobi SDK, which no registry serves: the native ad's
// load-result relay that pdf.convert.handlers.AdResultCallback kind 1 calls. Ads are not served
// here, so no native ad loads and it relays nothing.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public class Jc_2 {
    /** The step app.font.ActionLambda kind 5 runs with a native ad; no native ad loads here, so it gives nothing. */
    public static Object a(Jc_2 relay, InMobiNative ad) {
        return null;
    }

    public static Object a(Jc_2 relay, InMobiAdRequestStatus status, InMobiNative ad) {
        return null;
    }

    /** The step app.notes.DispatchingFunction's kind 5 runs with a native ad; none loads here, so it gives nothing. */
    public static Object g(Jc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.ixmeren.ActivityActionHandler kind 7 runs with a native ad; none loads here, so it gives nothing. */
    public static Object b(Jc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }

    /** The step app.callbacks3.ActionHandler kind 5 runs with a native ad; none loads here, so it gives nothing. */
    public static Object h(Jc_2 relay, InMobiNative ad) {
        return kotlin.Unit.INSTANCE;
    }
}
