// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the SDK's main-thread handler (l), that app.ads.BlurBackgroundTask posts its result to.
package com.google.android.gms.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class zzs {
    public static final Handler l = new Handler(Looper.getMainLooper());
}
