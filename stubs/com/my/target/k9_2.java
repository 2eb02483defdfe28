// Stand-in for an internal view of myTarget (com.my.target), which no registry serves: its
// progress bar, whose progress the app's backport helper sets with animation.
package com.my.target;

import android.content.Context;
import android.widget.ProgressBar;

public class k9_2 extends ProgressBar {
    public k9_2(Context context) {
        super(context);
    }
}
