// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the debug-gesture helper of an ad view, with only the members the app calls. It keeps the ad's
// info strings and the last touch it was handed.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.view.MotionEvent;

public class zzat {
    /** The context (DelegatingRunnable kind 1 reads it). */
    public final Context a;
    public String c;
    public String d;
    public String e;
    public MotionEvent lastEvent;

    public zzat(Context context) {
        this.a = context;
    }

    public void a(MotionEvent motionEvent) {
        lastEvent = motionEvent;
    }
}
