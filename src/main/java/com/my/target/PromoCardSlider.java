package com.my.target;

import android.os.Parcelable;

public interface PromoCardSlider {


    /**
     * Releases the slider's resources. Callers should not use the slider after this.
     */
    void dispose();

    /**
     * Sets the slider listener.
     */
    void setPromoCardSliderListener(CardSliderListener sliderListener);

    /**
     * get visible card numbers on banner
     */
    int[] getVisibleCardNumbers();

    /**
     * Sets saved state to PromoCardSlider
     */
    void restoreState(Parcelable state);

    /**
     * Returns PromoCardSlider current state in Parcelabble format
     */
    Parcelable getState();

    interface CardSliderListener {

    }
}
