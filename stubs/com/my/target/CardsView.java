// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the promo banner's
// row of cards (a view; no cards are served here).
package com.my.target;

import android.content.Context;
import android.widget.FrameLayout;

public class CardsView extends FrameLayout {
    public CardsView(Context context) {
        super(context);
    }
}
