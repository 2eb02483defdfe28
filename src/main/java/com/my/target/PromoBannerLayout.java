/*
 * Measures and places the children of a video promo banner (media, overlay, click area, sound, ad
 * and progress buttons, icons, a cards strip and text panels) in one of three arrangements:
 * portrait, landscape with a side panel, or landscape with panels over the media. setBanner fills
 * mediaWidth and mediaHeight from the first source that gives a positive size. onMeasure uses them
 * to fit the media to its aspect ratio and sets the visibility of the text and panel views.
 * onLayout then positions views from those measured sizes and visibilities, so it depends on a
 * prior measure pass. It also tells the visibility controller whether the lower panel overlaps the
 * media.
 */
package com.my.target;

import ads.video.AdBanner;
import ads.video.BannerListener;
import ads.video.BannerSettings;
import ads.video.ImageDimensions;
import image.ImageData;
import image.ImageResource;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import static ads.LayoutUtils.layoutBounds;
import static ads.LayoutUtils.layoutPair;
import static ads.LayoutUtils.max;
import static ads.LayoutUtils.measureView;
import static ads.LayoutUtils.setStartEnd;
import static ads.LayoutUtils.setTopLeft;
import static ads.LayoutUtils.setTopLeftBounded;
import static ads.LayoutUtils.setTopRight;

/**
 * The lint warning is suppressed because the only constructor takes more than a Context, so the
 * view cannot be inflated from XML.
 */
@SuppressWarnings("ViewConstructor")
public class PromoBannerLayout extends PromoLayoutBase {

    /**
     * Adds no state of its own; every dependency is handed to the base class, which owns the child
     * views and size fields used below.
     */
    public PromoBannerLayout(@NonNull PromoLayoutConfig config, @NonNull CardsView cardsView,
                      @NonNull VisibilityController visibilityController,
                      @NonNull FrameLayout sizeModel, @NonNull BannerListener bannerListener, @NonNull Context context) {
        super(config, cardsView, visibilityController, sizeModel, bannerListener, context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize ignores the spec mode, so the layout always reports the full offered size even
        // when the parent gives no exact bound.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // media is measured in the media aspect ratio, the layout itself keeps the full size
        int mediaMeasureWidth = measuredWidth;
        int mediaMeasureHeight = measuredHeight;
        // Fits the media box inside the offered size while keeping its ratio. For 1280x720 media
        // in 1080x1920 the width ratio 0.84 is smaller, giving 1080x607. For 720x1280 media in
        // 1920x1080 the height ratio 0.84 is smaller, giving 607x1080. With no known media size
        // the media gets the whole area.
        if (mediaWidth > 0 && mediaHeight > 0) {
            float mediaRatio = (float) mediaWidth / (float) mediaHeight;
            float widthRatio = measuredWidth / (float) mediaWidth;
            float heightRatio = measuredHeight / (float) mediaHeight;
            if (Math.min(widthRatio, heightRatio) == widthRatio && mediaRatio > 0) {
                mediaMeasureHeight = (int) (measuredWidth / mediaRatio);
            } else {
                mediaMeasureWidth = (int) (measuredHeight * mediaRatio);
            }
        }

        //media part
        measureView(mediaMeasureWidth, mediaMeasureHeight, MeasureSpec.AT_MOST, overlay);
        measureView(mediaMeasureWidth, mediaMeasureHeight, MeasureSpec.AT_MOST, media);
        // The click area is measured exactly to the media box so it covers it even when the media
        // or overlay reports a smaller size.
        measureView(mediaMeasureWidth, mediaMeasureHeight, MeasureSpec.EXACTLY, clickArea);
        measureView(iconSize, iconSize, MeasureSpec.AT_MOST, iconView);
        // These buttons get buttonSize plus padding on each side, while the transparent ad view
        // gets only buttonSize. onLayout shifts the padded views outward by padding so their icons
        // line up with the unpadded one.
        measureView(buttonSize + padding * 2, buttonSize + padding * 2, MeasureSpec.EXACTLY, soundButton);
        measureView(buttonSize + padding * 2, buttonSize + padding * 2, MeasureSpec.EXACTLY, mediaAdView);
        measureView(buttonSize, buttonSize, MeasureSpec.EXACTLY, mediaAdViewTransparent);
        measureView(buttonSize + padding * 2, buttonSize + padding * 2, MeasureSpec.EXACTLY, progressView);

        //description part
        if (measuredWidth < measuredHeight) {
            // Portrait: text and panels sit below the media and the side view is hidden; the image
            // is narrowed by one buttonSize.
            image.setVisibility(View.VISIBLE);
            middlePanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            sideView.setVisibility(View.GONE);
            measureView(measuredWidth - buttonSize, measuredHeight, MeasureSpec.AT_MOST, image);
            measureView(measuredWidth, image.getMeasuredHeight(), MeasureSpec.EXACTLY, middlePanel);
            int heightUsed = max(overlay != null ? overlay.getMeasuredHeight() : 0, media.getMeasuredHeight());
            // When the media takes more than 1/1.6 (62.5%) of the height, the title is dropped to
            // save room. For example, media 1300 tall in 1920 gives 2080 > 1920. The description
            // is only ever made visible here when it has text.
            if (heightUsed * 1.6 > measuredHeight) {
                titleView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(descriptionView.getText())) {
                    descriptionView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(titleView.getText())) {
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(descriptionView.getText())) {
                    descriptionView.setVisibility(View.VISIBLE);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }
            }
            // The footer's width limit is the full width minus four gaps and the widths of the
            // progress and icon views; its height is fixed at footerHeight.
            int fullPadding = gap * 2;
            int heightLeft = measuredWidth - fullPadding * 2 - progressView.getMeasuredWidth() -
                    iconView.getMeasuredWidth();
            footer.measure(MeasureSpec.makeMeasureSpec(heightLeft, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
            measureView(measuredWidth - fullPadding, measuredHeight - fullPadding,
                    MeasureSpec.AT_MOST, titleView);
            measureView(measuredWidth - fullPadding, measuredHeight - fullPadding,
                    MeasureSpec.AT_MOST, descriptionView);
            // In portrait the bottom panel takes the whole layout size.
            measureView(measuredWidth, measuredHeight, MeasureSpec.EXACTLY, bottomPanel);
        } else {
            // Landscape hides the title, description and middle panel; only the side or bottom
            // panel carries content.
            titleView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            middlePanel.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            if (useSideLayout(measuredWidth)) {
                sideView.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.GONE);
                measureView(measuredWidth, measuredHeight, MeasureSpec.AT_MOST, sideView);
                // The image gets a square bound equal to the width left to the right of the wider
                // of media and overlay. For example, 1920 minus 1138 leaves 782.
                int heightLeft = measuredWidth - max(overlay != null ? overlay.getMeasuredWidth() : 0,
                        media.getMeasuredWidth());
                measureView(heightLeft, heightLeft, MeasureSpec.AT_MOST, image);
            } else {
                sideView.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
                measureView(measuredWidth, measuredHeight, MeasureSpec.AT_MOST, image);
            }
            // The bottom panel is sized exactly to the image, so onLayout can place it at the
            // image's position.
            measureView(image.getMeasuredWidth(), image.getMeasuredHeight(), MeasureSpec.EXACTLY, bottomPanel);
        }

        //other
        if (primaryIcon.getVisibility() == View.VISIBLE) {
            // The secondary icon is measured only when both icons are visible, with the primary
            // icon's height, so the two share one row in onLayout.
            measureView(closeButtonSize, closeButtonSize, MeasureSpec.EXACTLY, primaryIcon);
            if (secondaryIcon.getVisibility() == View.VISIBLE) {
                secondaryIcon.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(primaryIcon.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
        measureView(closeButtonSize, closeButtonSize, MeasureSpec.EXACTLY, closeButton);
        // The cards strip is always measured to full width and cardsHeight, whether visible or
        // not.
        measureView(measuredWidth, cardsHeight, MeasureSpec.EXACTLY, cardsView);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Uses the same width < height test as onMeasure, so each branch finds the visibilities and
     * sizes it expects.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        //cards layout
        if (cardsView.getVisibility() == View.VISIBLE) {
            setTopLeftBounded(cardsView, bottom - top, left);
        }

        int width = right - left;
        int height = bottom - top;

        //media part layout
        if (width < height) {
            // The padded ad view is moved out by padding on both sides so its icon sits where the
            // transparent variant would, at gap from the edges.
            if (mediaAdView.getVisibility() == View.VISIBLE) {
                setStartEnd(mediaAdView, top + gap - padding, width - gap + padding);
            } else {
                setStartEnd(mediaAdViewTransparent, top + gap, width - gap);
            }

            setTopLeft(image, top, left);
            layoutBounds(footer, 0, bottom - footerOffset - footer.getMeasuredHeight(), right, bottom - footerOffset);
            layoutBounds(overlay, left, top, right, bottom);
            // Media is only laid out when it was measured with a positive size in both directions.
            if (!(media.getMeasuredWidth() <= 0 || media.getMeasuredHeight() <= 0)) {
                layoutBounds(media, left, top, right, bottom);
            }
            // The click area spans the union of overlay and media: left and top come from the
            // overlay (0 without one), right and bottom from the farther of the two.
            int clickLeft = overlay != null ? overlay.getLeft() : 0;
            int clickTop = overlay != null ? overlay.getTop() : 0;
            int clickRight = max(overlay != null ? overlay.getRight() : 0, media.getRight());
            int clickBottom = max(overlay != null ? overlay.getBottom() : 0, media.getBottom());
            clickArea.layout(clickLeft, clickTop, clickRight, clickBottom);

            //titles layout
            int rightLowerY = descriptionView.getMeasuredHeight() + gap / 2;
            if (titleView.getVisibility() == View.VISIBLE) {
                rightLowerY += gap + titleView.getMeasuredHeight();
            }
            int leftX = gap;
            int centeredX = (right - left - gap * 2 - titleView.getMeasuredWidth()) / 2 + leftX;
            int centeredDX = (right - left - gap * 2 - descriptionView.getMeasuredWidth()) / 2 + leftX;
            int contentBottom = max(media.getBottom(), clickBottom);
            // If the text fits between the media bottom and the footer top, it is centred there.
            // For example, content bottom 607, footer top 1700 and text 200 give titleTop 607 +
            // (1093 − 200)/2 = 1053. Otherwise the description is pinned above the footer and the
            // title collapses to an empty rect.
            if (rightLowerY < footer.getTop() - contentBottom) {
                int titleTop = contentBottom + (footer.getTop() - contentBottom - rightLowerY) / 2;
                setTopLeft(titleView, titleTop, centeredX);
                // The description starts at titleTop or titleSpacing below the title's bottom,
                // whichever is lower.
                setTopLeft(descriptionView, max(titleTop, titleView.getBottom() + titleSpacing), centeredDX);
            } else {
                setTopLeftBounded(descriptionView, footer.getTop() - gap, centeredDX);
                titleView.layout(0, 0, 0, 0);
            }
            // A collapsed title has top 0, so the bottom panel's top falls back to the
            // description's top, then the footer's top, and is then raised by one gap.
            int middleBottom = titleView.getTop() > 0 ? titleView.getTop() :
                    (descriptionView.getTop() > 0 ? descriptionView.getTop() : footer.getTop());
            middleBottom -= gap;

            setTopLeft(middlePanel, image.getTop(), image.getLeft());
            setTopLeft(bottomPanel, middleBottom, left);
            // The sound button sits a gap above whichever is higher: the bottom panel's top or the
            // media's bottom.
            int soundTop = Math.min(bottomPanel.getTop(), Math.max(clickBottom, media.getBottom()));
            setTopRight(soundButton, soundTop - gap + padding, right - gap + padding);
            // Panels count as overlapping when the bottom panel starts more than 10% of the media
            // height above the media bottom. For example, media 607 tall ending at 607 with the
            // panel at 500 gives 107 > 60.7, which is true.
            boolean hidePanels = (double) (media.getBottom() - bottomPanel.getTop()) > media.getMeasuredHeight() * 0.1;
            visibilityController.setPanelOverlapsMedia(hidePanels);
            // Progress and icon views sit a gap above the cards strip when it is shown, otherwise
            // a gap above the bottom edge.
            int mediaButtonsTop = (cardsView.getVisibility() == View.VISIBLE ? cardsView.getTop() : bottom) - gap;
            setTopRight(progressView, mediaButtonsTop, right - gap);
            setTopLeftBounded(iconView, mediaButtonsTop, gap);
        } else {
            // Landscape uses landscapeGap instead of gap for the edge offsets.
            if (mediaAdView.getVisibility() == View.VISIBLE) {
                setStartEnd(mediaAdView, top + landscapeGap - padding, width - landscapeGap + padding);
            } else {
                setStartEnd(mediaAdViewTransparent, top + landscapeGap, width - landscapeGap);
            }
            // Side arrangement: media and overlay are pinned to the left at full height, with the
            // icon and side view paired to their right.
            if (useSideLayout(width)) {
                layoutBounds(media, left, top, left + media.getMeasuredWidth(), bottom);
                layoutBounds(overlay, left, top, left + (overlay != null ? overlay.getMeasuredWidth() : 0), bottom);
                // With an overlay present its bounds define the click area; otherwise the media's
                // bounds do.
                int mediaLeftPoint = overlay != null ? overlay.getLeft() : media.getLeft();
                int mediaRightPoint = overlay != null ? overlay.getRight() : media.getRight();
                int bottommostPoint = overlay != null ? overlay.getBottom() : media.getBottom();
                int uppermostPoint = overlay != null ? overlay.getTop() : media.getTop();
                // наиболее правая точка фото/видео
                int mostRight = max(mediaRightPoint, media.getRight()) + landscapeGap;
                layoutPair(landscapeGap, mostRight,
                        max(iconView.getMeasuredHeight(), sideView.getMeasuredHeight()) + padding, padding,
                        iconView, sideView);
                clickArea.layout(mediaLeftPoint, uppermostPoint, mediaRightPoint, bottommostPoint);
                // The image fills everything right of the media box, at full height.
                image.layout(max(mediaRightPoint, media.getRight()), top, right, bottom);
                // The middle panel is hidden in landscape and is collapsed to an empty rect.
                middlePanel.layout(0, 0, 0, 0);
                int videoRightPoint = Math.max(media.getRight(), mediaRightPoint);
                setTopRight(soundButton, bottom - landscapeGap + padding, videoRightPoint - landscapeGap + padding);
                visibilityController.setPanelOverlapsMedia(false);
                // The bottom panel, hidden in this arrangement, is placed starting at the bottom
                // edge.
                setTopLeft(bottomPanel, bottom, image.getLeft());
                // The progress view spans from landscapeGap to just left of the visible ad button.
                // With neither ad button visible it spans to landscapeGap from the right edge.
                setStartEnd(progressView, landscapeGap,
                        mediaAdView.getVisibility() == View.VISIBLE ? (mediaAdView.getLeft() - gap + padding) :
                                (mediaAdViewTransparent.getVisibility() == View.VISIBLE ? mediaAdViewTransparent.getLeft() - gap : right - landscapeGap));
            } else {
                // Overlay arrangement: media fills the layout, and the image and bottom panel are
                // placed from the height downward. The sound and progress buttons stack upward
                // from the image top.
                setTopLeft(iconView, landscapeGap, landscapeGap);
                setTopLeftBounded(image, height, left);
                layoutBounds(media, left, top, right, bottom);
                layoutBounds(overlay, left, top, right, bottom);
                clickArea.layout(media.getLeft(), media.getTop(), media.getRight(), media.getBottom());
                middlePanel.layout(0, 0, 0, 0);
                setTopLeft(bottomPanel, image.getTop(), image.getLeft());
                setTopRight(soundButton, image.getTop() - gap + padding, right - landscapeGap + padding);
                setTopRight(progressView, soundButton.getTop() - gap + padding, right - landscapeGap);
                visibilityController.setPanelOverlapsMedia(true);
            }
        }

        //other
        int left2 = overlay != null ? overlay.getLeft() : media.getLeft();
        // The media box, taken from the overlay when present, frames the close button and centre
        // icons in both orientations.
        int top2 = overlay != null ? overlay.getTop() : media.getTop();
        int right2 = max(overlay != null ? overlay.getRight() : 0, media.getRight());
        int bottom2 = max(overlay != null ? overlay.getBottom() : 0, media.getBottom());

        if (closeButton.getVisibility() == View.VISIBLE) {
            layoutBounds(closeButton, left2, top2, right2, bottom2);
        }
        if (primaryIcon.getVisibility() == View.VISIBLE) {
            if (secondaryIcon.getVisibility() == View.VISIBLE) {
                // Both icons are centred as one row of primary width + gap + secondary width. For
                // example, a box from 0 to 1138 with 96 + 16 + 200 = 312 gives a left edge of 413.
                int allWidth = primaryIcon.getMeasuredWidth() + gap + secondaryIcon.getMeasuredWidth();
                int leftPoint = (right2 - left2 - allWidth) / 2 + left2;
                int topPoint = (bottom2 - top2 - primaryIcon.getMeasuredHeight()) / 2 + top2;
                setTopLeft(primaryIcon, topPoint, leftPoint);
                setTopLeft(secondaryIcon, topPoint, primaryIcon.getRight() + gap);
            } else {
                layoutBounds(primaryIcon, left2, top2, right2, bottom2);
            }
        }
    }

    @Override
    public void setBanner(@NonNull AdBanner adBanner) {
        // The base class handles the banner first. Without video settings the method stops here,
        // leaving cards, sound button and media size as they were.
        super.setBanner(adBanner);

        BannerSettings bannerSettings = adBanner.videoBanner;
        if (bannerSettings == null) {
            return;
        }
        //set cards
        cardsView.setVisibility(VISIBLE);
        soundButton.setVisibility(VISIBLE);
        soundButton.setOnClickListener(this);

        // The sound icon and its content description follow the banner's initial mute flag.
        if (bannerSettings.muted) {
            soundButton.setIcon(soundOffImage, false);
            soundButton.setContentDescription("sound_off");
        } else {
            soundButton.setIcon(soundOnImage, false);
            soundButton.setContentDescription("sound_on");
        }

        primaryIcon.setImageBitmap(placeholderImage);
        if (overlay != null) {
            overlay.setOnClickListener(this);
        }
        clickArea.setOnClickListener(this);

        //set media size
        ImageDimensions mainImageData = (ImageResource) bannerSettings.imageResource;
        ImageDimensions fallbackDimensions = bannerSettings.fallbackDimensions;
        // Size sources are tried in order: image resource, fallback dimensions, image data, then
        // its bitmap. Each later source is used only while width or height is still not positive.
        // Without an image resource, values from an earlier call are kept and checked.
        if (mainImageData != null) {
            // размер из настроек
            mediaWidth = mainImageData.width;
            mediaHeight = mainImageData.height;
        }
        if (mediaWidth <= 0 || mediaHeight <= 0) {
            if (fallbackDimensions != null) {
                mediaWidth = fallbackDimensions.width;
                mediaHeight = fallbackDimensions.height;
            }

            if (mediaWidth <= 0 || mediaHeight <= 0) {
                // размер из медиа
                ImageData imageData = adBanner.imageData;
                if (imageData != null) {
                    mediaWidth = imageData.width;
                    mediaHeight = imageData.height;
                    if (mediaWidth <= 0 || mediaHeight <= 0) {
                        // If the bitmap is also missing, the size stays non-positive and onMeasure
                        // gives the media the full offered area.
                        Bitmap imageBitmap = imageData.getBitmap();
                        if (imageBitmap != null) {
                            mediaWidth = imageBitmap.getWidth();
                            mediaHeight = imageBitmap.getHeight();
                        }
                    }
                }
            }
        }
    }
}
