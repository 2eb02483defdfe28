/*
 * Contract for views that accept a banner ad and a listener.
 */
package com.my.target;

public interface BannerView {

    void setBanner(AdUtils.BannerAd banner);

    void setListener(BannerListener listener);

    interface BannerListener {}
}
