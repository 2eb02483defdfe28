// Stand-in for an internal value type of Google Mobile Ads (play-services-ads), which no registry
// serves: the app's backport helper only wraps it in an Optional.
package com.google.android.gms.internal.ads;

public abstract class zzatq {
}
