// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the cards carousel put into a native ad's media view (no cards are served here).
package com.my.target;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ads.CardSlider;

public class CardSliderFactory extends FrameLayout implements CardSlider {
    public final ArrayList cards = new ArrayList();
    public CardSliderListener listener;
    public Parcelable state;

    public CardSliderFactory(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setupCards(List cards) {
        this.cards.clear();
        this.cards.addAll(cards);
    }

    @Override
    public void dispose() {
        listener = null;
    }

    @Override
    public void setPromoCardSliderListener(CardSliderListener sliderListener) {
        listener = sliderListener;
    }

    @Override
    public int[] getVisibleCardNumbers() {
        return new int[0];
    }

    @Override
    public void restoreState(Parcelable state) {
        this.state = state;
    }

    @Override
    public Parcelable getState() {
        return state;
    }
}
