// Stand-in for myTarget's promo card list (the SDK is not served): called members only.
package com.my.target.nativeads.views;

import android.view.View;

public class PromoCardRecyclerView {
    /** A card's holder: its click goes to the list's listener c. */
    public static class a_2 {
        public b_2 c;
    }

    /** Told which card part was clicked. */
    public interface b_2 {
        void a(int part, View view);
    }
}
