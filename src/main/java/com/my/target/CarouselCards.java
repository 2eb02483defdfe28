/*
 * Picks out the cards the carousel view is showing when this object is built and reports a "show"
 * statistic for each one. The constructor registers a listener on the view, then keeps and tracks
 * each displayed card.
 */
package com.my.target;

import com.my.target.BannerAd;
import ads.video.BaseElement;
import ads.StatsTracker;

import java.util.ArrayList;

public final class CarouselCards {

    public final CarouselView carousel;
    public final ArrayList visibleCards = new ArrayList();

    public Carousel.CarouselListener carouselListener = null;

    public CarouselCards(ArrayList cards, CarouselView carouselView) {
        carousel = carouselView;
        carousel.setCarouselListener(new CarouselViewListener());

        // Obtaining indexes of cards which currently being show.
        for (int index : carouselView.getNumbersOfCurrentShowingCards()) {
            // Indexes outside the cards list are skipped, so a view reporting more positions than
            // there are cards does not fail.
            if (index < cards.size() && index >= 0) {
                BaseElement showingCard = (BannerAd) cards.get(index);
                visibleCards.add(showingCard);
                // Tracking happens once per visible card, at construction only.
                StatsTracker.track(showingCard.statHolder, "show", 1, carouselView.getView().getContext());
            }
        }
    }

    public final class CarouselViewListener implements CarouselView.CarouselViewListenerApi {
    }
}
