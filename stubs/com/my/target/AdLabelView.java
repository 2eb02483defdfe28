// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the ad's label row over its media: icon and text.
package com.my.target;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdLabelView extends LinearLayout {
    public final NativeImageView iconView;
    public final TextView textView;

    public AdLabelView(Context context) {
        super(context);
        iconView = new NativeImageView(context);
        textView = new TextView(context);
        addView(iconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
