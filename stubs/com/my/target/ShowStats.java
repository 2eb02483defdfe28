// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// handles a click on an ad's element: opens its link (no ad is served, so there is none to open).
package com.my.target;

import android.content.Context;

import ads.video.BaseElement;

public class ShowStats {
    public void click(BaseElement element, int type, Context context) {
    }

    public void clickUrl(BaseElement element, String url, int type, Context context) {
    }
}
