// Stand-in for an internal view class of the myTarget SDK, which no registry serves: called members only
// (the ad card's button row: app.print.ActionClickListener's last kind tells its two views apart, and
// ads.video.TouchHighlightListener highlights one). No myTarget ad shows here.
package com.my.target;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class pb_2 extends LinearLayout {
    public View a;
    public View b;

    public pb_2(Context context) {
        super(context);
    }
}
