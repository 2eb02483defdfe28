// Stand-in for Google Mobile Ads' custom-event banner listener (play-services-ads is not served): the type
// app.ui.handler.MultiCallback implements; none of its callbacks is called here.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
