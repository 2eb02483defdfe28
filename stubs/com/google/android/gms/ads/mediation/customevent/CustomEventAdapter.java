// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves: the custom-event
// mediation adapter (no member is called).
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
