// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// Reports a signal event with its name/value pairs to the SDK's server (none here: written to the log).
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Log;
import android.util.Pair;

public final class zzaa {
    public static void d(Object reporter, String event, Pair... pairs) {
        Log.d("Ads", event + " " + java.util.Arrays.toString(pairs));
    }
}
