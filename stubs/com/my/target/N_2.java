// Stand-in for an internal class of the myTarget SDK (not served): a_2 hears a carousel card's click (view,
// position, kind). Ads are not served: no card is clicked.
package com.my.target;

public class N_2 {
    public interface a_2 {
        void c(android.view.View view, int position, int kind);
    }
}
