// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// a carousel of cards: which cards show, and the listener of its scrolls and clicks.
package com.my.target;

import android.view.View;

public interface CarouselView {
    interface CarouselViewListenerApi {
    }

    void setCarouselListener(CarouselViewListenerApi listener);

    int[] getNumbersOfCurrentShowingCards();

    View getView();
}
