// Stand-in for an internal of Google Mobile Ads (play-services-ads; not served): called members only.
// The signal generator: its event reporter (k), whether its webview started (B), how many starts
// were tried (C), and R0, which starts it again (no webview here: nothing starts).
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class zzau {
    public final Object k = new Object();
    public final AtomicBoolean B = new AtomicBoolean();
    public final AtomicInteger C = new AtomicInteger();

    public void R0() {
    }
}
