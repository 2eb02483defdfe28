// Stand-in for Google Mobile Ads' internal rewarded-ad class (play-services-ads is not served): the
// response info that app.callbacks3.AdEventForwarder reads; no ad is ever loaded, so there is none.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.ResponseInfo;

public class zzbxc {
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
