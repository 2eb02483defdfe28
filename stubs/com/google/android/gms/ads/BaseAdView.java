// Stand-in for Google Mobile Ads' BaseAdView (play-services-ads, not served), the base of AdView: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    protected BaseAdView(Context context) {
        super(context);
    }

    public abstract ResponseInfo getResponseInfo();
}
