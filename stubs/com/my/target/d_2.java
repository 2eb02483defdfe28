// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: an ad view's presenter whose o()
// closes its ad choices menu. No ad is shown here, so there is nothing to close.
package com.my.target;

public class d_2 {
    public void o() {
    }
}
