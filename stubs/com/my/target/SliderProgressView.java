// Stand-in for an internal view of the myTarget SDK (com.my.target), which no registry serves: the
// image view of an ad's AdChoices icon, called members only (what it shows: bitmap or drawable).
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class SliderProgressView extends ImageView {
    public Bitmap bitmap;
    public Drawable drawable;

    public SliderProgressView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        drawable = d;
        super.setImageDrawable(d);
    }
}
