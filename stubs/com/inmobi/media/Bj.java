// Stand-in for an internal class of the InMobi SDK, which no registry serves: a native ad's image
// view whose click app.ui2.ItemClickListener kind 1 hands on. Ads are not served here, so no ad
// image shows and a click does nothing.
package com.inmobi.media;

import android.view.View;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

public class Bj {
    public static void a(Bj unit, Image image, View view) {
    }
}
