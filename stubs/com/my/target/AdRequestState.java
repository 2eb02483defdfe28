// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// follows the ad view's attach state for its listener.
package com.my.target;

import android.view.View;

public class AdRequestState {
    public Object listener;
    public View view;

    public void reset() {
        view = null;
    }

    public void attach(View view) {
        this.view = view;
    }
}
