// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the view the SDK draws a native ad's icon into.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;

public class IconAdView extends FrameLayout {
    public IconAdView(Context context) {
        super(context);
    }
}
