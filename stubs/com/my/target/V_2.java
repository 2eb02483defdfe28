// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the ad
// choices dialog, with the members CompositeDismissCallback calls. It shows nothing.
package com.my.target;

public class V_2 {
    private boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }
}
