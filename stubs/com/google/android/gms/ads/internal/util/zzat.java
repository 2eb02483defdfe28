// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the debug-gesture helper of an ad view, with only the members the app calls. It keeps the ad's
// info strings and the last touch it was handed.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public class zzat {
    public final Context context;
    public String c;
    public String d;
    public String e;
    public MotionEvent lastEvent;

    /** The context, under the name DelegatingRunnable kind 1 reads. */
    public final Context a;

    public zzat(Context context) {
        this.context = context;
        this.a = context;
    }

    public void a(MotionEvent motionEvent) {
        lastEvent = motionEvent;
    }
}
