// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: hears a
// native banner's AdChoices action (ClickActionHandler); no banner fills here.
package com.my.target;

import android.content.Context;

public interface BannerActionListener {
    void onAdChoicesAction(AdUtils.NativeAd nativeAd, Context context);
}
