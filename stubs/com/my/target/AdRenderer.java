// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// renders a native ad's banner (its media kind: 3 with banner settings, 2 without) into the host view.
package com.my.target;

import android.content.Context;
import android.view.View;

import ads.AdData;
import ads.video.BannerSettings;

public class AdRenderer {
    public final AdData banner;
    public final int kind;
    public View view;

    private AdRenderer(AdData banner, int kind) {
        this.banner = banner;
        this.kind = kind;
    }

    public static AdRenderer create(AdData banner, int kind, BannerSettings settings, Context context) {
        return new AdRenderer(banner, kind);
    }

    public void attach(View view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }
}
