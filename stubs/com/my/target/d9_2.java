// Stand-in for an internal of myTarget (not served): called members only; a promo view whose
// close listener (u) hears its close button.
package com.my.target;

public class d9_2 {
    /** Hears the view's close button. */
    public Listener u;

    public interface Listener {
        void c();
    }

    /** Hears a tap on one of the view's cards (HomeCallback.onItemClick). */
    public U_2.a_2 s;
}
