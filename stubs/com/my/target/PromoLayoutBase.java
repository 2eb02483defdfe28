// Stand-in for an internal of the myTarget SDK (com.my.target), which no registry serves: the promo banner
// layout's base, with the child views, sizes and steps its subclass PromoBannerLayout uses. No banner is
// served here, so no banner is ever set on it by the SDK.
package com.my.target;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ads.video.AdBanner;
import ads.video.BannerListener;

public class PromoLayoutBase extends FrameLayout implements View.OnClickListener {
    public View overlay, media, clickArea, iconView, mediaAdView, mediaAdViewTransparent, progressView, image,
            middlePanel, bottomPanel, sideView, footer, closeButton, secondaryIcon;
    public TextView titleView, descriptionView;
    public ImageView primaryIcon;
    public IconButton soundButton;
    public final CardsView cardsView;
    public final VisibilityController visibilityController;
    public final BannerListener bannerListener;
    public int gap, padding, landscapeGap, mediaWidth, mediaHeight, buttonSize, iconSize, closeButtonSize,
            footerOffset, titleSpacing, footerHeight, cardsHeight;
    public Bitmap soundOnImage, soundOffImage, placeholderImage;
    public AdBanner banner;

    public PromoLayoutBase(PromoLayoutConfig config, CardsView cardsView, VisibilityController visibilityController,
                           FrameLayout sizeModel, BannerListener bannerListener, Context context) {
        super(context);
        this.cardsView = cardsView;
        this.visibilityController = visibilityController;
        this.bannerListener = bannerListener;
    }

    /** Side by side (media left, text right) when the screen is in landscape. */
    public boolean useSideLayout(int width) {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setBanner(AdBanner adBanner) {
        this.banner = adBanner;
    }

    @Override
    public void onClick(View v) {
    }

    /** A button showing an icon bitmap. */
    public static class IconButton extends ImageButton {
        public IconButton(Context context) {
            super(context);
        }

        public void setIcon(Bitmap icon, boolean animate) {
            setImageBitmap(icon);
        }
    }
}
