// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the ping retry settings that app.worker.PingStrategy implements (its four accessors only).
package com.google.android.gms.ads.internal.util.client;

public abstract class zzx {
    /** Most attempts. */
    public abstract int a();

    /** First back-off, in milliseconds. */
    public abstract int b();

    /** Factor the back-off grows by. */
    public abstract double c();

    /** Whether the ping is kept after the last attempt. */
    public abstract boolean d();
}
