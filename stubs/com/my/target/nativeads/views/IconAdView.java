// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the view the SDK draws a native ad's icon into.
package com.my.target.nativeads.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.my.target.NativeImageView;

public class IconAdView extends FrameLayout {
    private final NativeImageView imageView;

    public IconAdView(Context context) {
        super(context);
        imageView = new NativeImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
