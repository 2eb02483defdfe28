// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the image view of an ad's icon or media, with its placeholder size.
package com.my.target;

import android.content.Context;
import android.widget.ImageView;

import image.ImageData;

public class NativeImageView extends ImageView {
    public int placeholderWidth;
    public int placeholderHeight;

    public NativeImageView(Context context) {
        super(context);
    }

    public void setImageData(ImageData data) {
        setImageBitmap(data == null ? null : data.getBitmap());
    }
}
