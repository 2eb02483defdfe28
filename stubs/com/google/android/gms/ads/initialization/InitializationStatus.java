// Stand-in for play-services-ads' InitializationStatus (Google Mobile Ads, not served): the type only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
