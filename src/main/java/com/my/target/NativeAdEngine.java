/*
 * Connects one loaded native ad to the views a host app supplies, and sends clicks, shows and
 * renders to the stats calls. The constructor builds the ad's config and renderer, then a view
 * controller whose NativeAdListener calls back into this engine. registerView drops any earlier
 * binding and builds a NativeAdView. It fills the media area with a promo card slider, a card
 * carousel, a video or a static image, loads the icon, and starts the request-state, binder and
 * impression trackers. Slider and video callbacks come back through NativeAdListener to
 * onCardClick and onCardShown; trackShows is called directly. closeByUser stops all tracking, and
 * later registrations only hide the root view.
 */
package com.my.target;

import ads.AdData;
import ads.AdEngine;
import ads.AdSection;
import ads.video.BannerSettings;
import ads.video.BaseElement;
import ads.CardConfig;
import ads.CardElement;
import ads.CardSlider;
import ads.ContextTask;
import ads.video.ScanExecutors;
import ads.StatsCollector;
import ads.StatsUtils;
import ads.ViewBinder;
import ads.ViewBinding;
import ads.ViewFlags;
import ads.video.ViewLayoutUtils;
import app.callbacks3.ViewActionListener;
import content.AdConfig;
import content.AdContent;
import app.ixmeren.CallbackAdapter;
import app.ixmeren.MultiCallback;
import app.ixmeren.MultiClickListener;
import images.ImageLoader;
import com.my.target.Logger;
import media.ImageData;
import media.ImageResource;
import ads.sdk.nativead.NativeAdLoader;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * One engine serves one AdData and one loader for its whole life, so the shown and rendered lists
 * below cover every view this engine is registered to.
 */
public final class NativeAdEngine implements AdEngine
{
	public final NativeAdViewController viewController;

	public final AdData nativeAd;

	public final AdConfig nativeAdContent;

	public final AdRenderer adEngine;

	public final NativeAdLoader ad;

	/**
	 * Cards already sent a "show" event by trackShows; contains() goes by equals, so each card is
	 * reported at most once for this engine.
	 */
	public final ArrayList shownItems = new ArrayList();

	/**
	 * Cards already sent a "render" event by onCardShown, with the same at-most-once rule as
	 * shownItems.
	 */
	public final ArrayList renderedItems = new ArrayList();

	public final ShowStats clickController = new ShowStats();
	/**
	 * Gates trackShows: while false, that method sends nothing and does not record any card as
	 * shown.
	 */
	public boolean statsEnabled;

	public NativeAdEngine(NativeAdLoader ad, AdData nativeAd, Context context) {
		this.ad = ad;
		this.nativeAd = nativeAd;
		this.nativeAdContent = new AdConfig(nativeAd);
		// The renderer is created in mode 3 when the ad has banner settings and in mode 2 when it
		// has none.
		BannerSettings coupon = nativeAd.bannerSettings;
		this.adEngine = AdRenderer.create(
				nativeAd,
				coupon != null ? 3 : 2,
				coupon,
				context
		);

		ViewBinding binder = new ViewBinding(this.adEngine, context);
		binder.options = ad.adOptions;

		this.viewController = new NativeAdViewController(
				nativeAd,
				new NativeAdListener(this, ad),
				binder
		);
	}

	/**
	 * The 7000 stat is recorded only for URL clicks. The loader's listener gets onClick even when
	 * item is null, so a click with no element still reaches the host.
	 */
	public final void onCardClick(
		BaseElement item,
		String url,
		int type,
		Context context
	) {
		if (item != null) {
			if (url != null) {
				item.statsCollector.track(2, 7000);
				clickController.clickUrl(item, url, type, context);
			} else {
				clickController.click(item, type, context);
			}
		}

		NativeAdLoader.Listener listener = ad.listener;
		if (listener != null) {
			listener.onClick(ad);
		}
	}

	/**
	 * Order matters: the close event is recorded, then the request state is reset and its listener
	 * dropped so no late callback fires. The binder is stopped and closedByUser is set, which
	 * makes every later registerView hide the root view and return early.
	 */
	public final void closeByUser(Context context) {
		final NativeAdViewController adHandler = viewController;
		StatsUtils.trackEvent(adHandler.adData.section, "closedByUser", -1, context);

		AdRequestState tracker = adHandler.requestState;
		tracker.reset();
		tracker.listener = null;

		adHandler.viewBinder.stop();
		adHandler.setActive(false);
		adHandler.closedByUser = true;

		View adView = null;
		NativeAdView nativeAdView = adHandler.adView;
		if (nativeAdView != null) {
			adView = nativeAdView.getAdView();
		}
		if (adView != null) {
			adView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final AdConfig getAdConfig() {
		return nativeAdContent;
	}

	@Override
	public final void registerView(
		View rootView, List clickables, int businessType, MediaAdView videoView
	) {
		// Releases the previous view's trackers and renderer binding first, so calling
		// registerView twice never leaves two views bound.
		unregisterView();
		if (adEngine != null) {
			adEngine.attach(rootView);
		}

		final NativeAdViewController controller = viewController;
		StatsCollector statUtils = controller.adData.statsCollector;
		// The 5000 attempt stat is recorded before validation; each early exit below then records
		// its own result code (5001 or 5003).
		statUtils.track(1, 5000);

		if (!(rootView instanceof ViewGroup)) {
			String errorReason = "rootView is not ViewGroup";
			statUtils.trackResult(1, 0, 5001, errorReason);
			String description = "NativeAdViewController: Unable to register view for displaying NativeAd " + rootView + ", should be instance of ViewGroup";
			Logger.warning(null, description);
			return;
		}

		// After closeByUser, registering hides the new root rather than leaving it blank but
		// visible.
		if (controller.closedByUser) {
			statUtils.trackResult(1, 1, 5003, null);
			Logger.warning(null, "NativeAdViewController: Registering ad was disabled by user");
			rootView.setVisibility(View.INVISIBLE);
			return;
		}
		rootView.setVisibility(View.VISIBLE);

		// recreate native ad view using new params
		NativeAdView.Builder builder = new NativeAdView.Builder();
		// The view is rebuilt on every registration, so clickables and media view always come from
		// the current call.
		builder.layoutType = 1;
		builder.rootView = (ViewGroup) rootView;
		builder.clickableViews = clickables;
		builder.mediaView = videoView;
		NativeAdView adView = builder.build();
		controller.adView = adView;
		NativeAdViewController.configure(adView, controller.viewSettings, controller.viewStyle);
		// The slider is held by a Reference that may be cleared; an empty or cleared reference is
		// treated as no slider.
		Reference orStale = controller.adView.sliderRef;
		PromoCardSlider slider = null;
		if (orStale != null) {
			slider = (PromoCardSlider) orStale.get();
		}

		IconAdView iconView = null;
		MediaAdView video = null;
		ViewGroup adViewGroup = null;

		adViewGroup = adView.getAdView();
		if (adViewGroup == null) {
			Logger.warning(null, "NativeAdViewController: something wrong, adview is null");
			return;
		}

		// The whole ad counts as clickable when no explicit clickable list was given, or when the
		// builder marked all views clickable.
		boolean clickable = adView.clickableViews == null || adView.allClickable;
		controller.clickable = clickable;

		AdData native_ad = controller.adData;
		CardConfig settings = native_ad.cardConfig;
		final NativeAdListener clickHandler = controller.listener;
		// labelClickHandler exists only when the ad has a card config; the media branches below
		// use it in place of their own click handlers.
		if (settings != null) {
			controller.labelClickHandler = new NativeAdViewController.ClickHandler(settings, clickHandler);
		}

		iconView = adView.getIconView();
		if (iconView == null) {
			statUtils.trackResult(1, 1, 5001, "iconAdView is null");
			String description = "NativeAdViewController: IconAdView component not found in ad view " + adViewGroup.getClass().getName() + ". It will be required in future versions of sdk.";
			Logger.warning(null, description);
		} else {
			// ViewFlags.flags is static and shared: bit 8 records that an icon view was found, bit
			// 4 that a media view was found.
			ViewFlags.flags |= 8;
		}

		video = adView.getMediaView();
		if (video == null) {
			String description = "NativeAdViewController: MediaAdView component not found in ad view " + adViewGroup.getClass().getName() + ". It will be required in future versions of sdk.";
			Logger.warning(null, description);
		} else {
			ViewFlags.flags |= 4;
		}

		AdRequestState tracker = controller.requestState;
		// Re-attaches the state listener that closeByUser clears, so state reporting resumes for
		// this view.
		tracker.listener = controller.stateListener;
		controller.layoutTracker.bind(adViewGroup, adView, controller, businessType);

		// Media precedence: a live promo slider wins (mode 2). Otherwise, with a media view, promo
		// cards give a carousel (mode 3), video gives mode 1, and a static image gives mode 0.
		if (controller.hasPromoCards && slider != null) {
			controller.mediaMode = 2;
			slider.setPromoCardSliderListener(clickHandler);

			Parcelable state = controller.savedState;
			if (state != null) {
				slider.restoreState(state);
			}
		} else if (video != null) {
			ImageData img = native_ad.image;

			if (controller.hasPromoCards) {
				controller.setPlaceholder(video, img);
				// Mode 2 means a slider already owns the media area, so no carousel is added on
				// top of it.
				if (controller.mediaMode != 2) {
					controller.mediaMode = 3;
					Context ctx = video.getContext();

					// Reuses a carousel already inside the media view, so re-registering never
					// stacks a second one; a new one fills the parent.
					CardSlider carousel = controller.findCardSlider(video);
					if (carousel == null) {
						carousel = new CardSliderFactory(ctx);
						View cv = carousel.getView();
						ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT
						);
						video.addView(cv, lp);
					}

					// Restores the state saved by onVideoError before the cards are set, so the
					// carousel resumes at its earlier position.
					Parcelable state = controller.savedState;
					if (state != null) {
						carousel.restoreState(state);
					}
					carousel.getView().setClickable(controller.clickable);
					carousel.setupCards(native_ad.getCards());
					carousel.setPromoCardSliderListener(clickHandler);

					carousel.setVisibility(View.VISIBLE);
					video.setBackgroundColor(Color.TRANSPARENT);
				}
			} else {
				NativeImageView view = (NativeImageView) video.getImageView();
				// A cached bitmap is shown at once. Otherwise the view is cleared first, so a
				// stale image from an earlier ad is not shown while the async load runs.
				if (img == null) {
					view.setImageBitmap(null);
				} else {
					Bitmap bitmap = img.getBitmap();
					if (bitmap != null) {
						view.setImageBitmap(bitmap);
					} else {
						view.setImageBitmap(null);
						AdPaidReporter.load(img, view, new CallbackAdapter(controller));
					}
				}

				AdLabelView agglomerationsAdView = null;

				// Takes the first AdLabelView child if there is one, so repeated registrations
				// keep a single label.
				if (controller.labelClickHandler != null) {
					int count = video.getChildCount();
					for (int i = 0; i < count; i++) {
						View cv = video.getChildAt(i);
						if (cv instanceof AdLabelView) {
							agglomerationsAdView = (AdLabelView) cv;
							break;
						}
					}

					if (agglomerationsAdView == null) {
						ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
						);
						agglomerationsAdView = new AdLabelView(video.getContext());
						video.addView(agglomerationsAdView, layoutParams);
					}

					String title = native_ad.label;
					ImageData icon = native_ad.labelIcon;

					final TextView titleView = agglomerationsAdView.textView;
					titleView.setText(title);
					{
						agglomerationsAdView.iconView.setImageData(icon);
						// With an icon, the margin is 4dp doubled; at density 2 that is 8px × 2 =
						// 16px. With no icon the margin is 0, so the text sits flush.
						int space = icon == null ? 0 : ViewLayoutUtils.dpToPx(4, agglomerationsAdView.getContext()) * 2;
						LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
						textLayoutParams.leftMargin = space;
					}
					agglomerationsAdView.setOnClickListener(controller.labelClickHandler);
				}

				if (controller.hasVideo) {
					// True exactly when a label view was set up above; it is passed to the video
					// controller as both hasLabel and labelShown.
					boolean isContentViewEmpty = agglomerationsAdView != null;
					controller.mediaMode = 1;
					BannerSettings coupon = native_ad.bannerSettings;

					ImageResource videoBanner = null;
					// Without banner settings, videoBanner stays null and no video controller is
					// attached, although mediaMode is already 1.
					if (coupon != null) {
						video.setPlaceHolderDimension(coupon.getWidth(), coupon.getHeight());
						videoBanner = (ImageResource) coupon.media;
					}

					if (videoBanner != null) {
						// The video controller is created once and reused on later registrations,
						// so its playback state carries across views.
						if (controller.videoController == null) {
							controller.videoController = new VideoAdController(
									native_ad,
									coupon,
									videoBanner,
									controller.videoSettings
							);
						}

						NativeAdViewController.ClickHandler _video = controller.labelClickHandler;
						// The label handler takes priority; only without a card config does a tap
						// open the video fullscreen.
						if (_video != null) {
							video.setOnClickListener(_video);
						} else {
							// ActionClickListener kind 6 (app/dialogs/ActionClickListener.kt keeps an allowed reason) run in
							// place: the video's fullscreen dialog.
							video.setOnClickListener(v -> controller.videoController.openFullscreen(v.getContext()));
						}

						VideoAdController videoAd = controller.videoController;
						videoAd.listener = clickHandler;

						videoAd.hasLabel = isContentViewEmpty;
						videoAd.labelShown = isContentViewEmpty;
						videoAd.callback = clickHandler;

						NativeAdView adInfo = controller.adView;
						if (adInfo != null) {
							View _ad = adInfo.getAdView();
							// The context is null when the ad view has no root; attach is still
							// called with it.
							Context ctx = _ad != null ? _ad.getContext() : null;
							videoAd.attach(video, ctx);
						}
					}
				} else {
					// Static image path: play button and progress bar are hidden, and a click
					// handler is set only when the ad is clickable.
					controller.setPlaceholder(video, img);
					controller.mediaMode = 0;
					video.getImageView().setVisibility(View.VISIBLE);
					video.getPlayButtonView().setVisibility(View.GONE);
					video.getProgressBarView().setVisibility(View.GONE);

					if (controller.clickable) {
						if (controller.labelClickHandler != null) {
							video.setOnClickListener(controller.labelClickHandler);
						} else {
							video.setOnClickListener(new MultiClickListener(controller, 5));
						}
					}
				}
			}
		}

		if (iconView != null) {
			// set icon
			ImageView view = iconView.getImageView();
			// Only a NativeImageView holds placeholder sizes; any other ImageView type gets no
			// icon here.
			if (view instanceof NativeImageView) {
				NativeImageView icon = (NativeImageView) view;
				ImageData imageData = native_ad.icon;
				if (imageData == null) {
					view.setImageBitmap(null);
					icon.placeholderWidth = 0;
					icon.placeholderHeight = 0;
				} else {
					int width = imageData.width;
					int adHeight = imageData.height;
					// Non-positive sizes fall back to a square, e.g. width 0 and height 50 become
					// 100×100.
					if (width <= 0 || adHeight <= 0) {
						width = 100;
						adHeight = 100;
					}
					icon.placeholderWidth = width;
					icon.placeholderHeight = adHeight;

					Bitmap bitmap = imageData.getBitmap();
					if (bitmap != null) {
						view.setImageBitmap(bitmap);
					} else {
						AdPaidReporter.load(imageData, view, new MultiCallback(controller, 6));
					}
				}
			}
		}

		Context ctx = adViewGroup.getContext();
		int flags = ViewFlags.flags;
		// A ContextTask with code 0 is queued on ScanExecutors for the ad view's context.
		ScanExecutors.execute(new ContextTask(ctx, 0));

		// The request-state tracker attaches only after the layout is filled, so it sees the final
		// view tree.
		tracker.attach(adViewGroup);

		ViewBinder binder = controller.viewBinder;
		binder.setView(adViewGroup);
		binder.start();

		// Impression tracking starts last, after the binder is running on the same view group.
		controller.impressionTracker.track(adView);
	}

	@Override
	public final void unregisterView() {
		// Controller first, then renderer: the reverse of the order registerView uses to attach
		// them.
		viewController.unregister();
		if (adEngine != null) {
			adEngine.detach();
		}
	}

	/**
	 * Indexes outside the card list are skipped. The tracking parameter is sent only when one is
	 * available, and each card gets at most one "show" event.
	 */
	public final void trackShows(int[] indexes, Context context) {
		if (statsEnabled) {
			String url = ViewLayoutUtils.getTrackingParam(context);
			ArrayList adCards = nativeAd.getCards();

			for (int index : indexes) {
				CardElement card = null;
				if (index >= 0 && index < adCards.size()) {
					card = (CardElement) adCards.get(index);
				}
				if (card != null) {
					if (!shownItems.contains(card)) {
						AdSection ad = card.section;
						if (url != null) {
							StatsUtils.trackParam(ad, url, context);
						}
						StatsUtils.trackEvent(ad, "show", 1, context);
						shownItems.add(card);
					}
				}
			}
		}
	}

	/**
	 * Receives slider, video and image-load callbacks and routes them to the owning engine and the
	 * loader's listeners.
	 */
	public static final class NativeAdListener
			implements PromoCardSlider.CardSliderListener, AdPaidReporter.ImageLoaderCallback
	{
		public final NativeAdLoader ad;

		public final NativeAdEngine owner;

		public NativeAdListener(NativeAdEngine owner, NativeAdLoader ad) {
			this.owner = owner;
			this.ad = ad;
		}

		@Override
		public final void onLoadComplete(boolean success) {
			ImageLoader.ImageResultCallback callback = ad.mediaListener;
			if (callback == null) {
				return;
			}

			if (!success) {
				callback.onResult(null, false);
				return;
			}

			AdContent nativeAdContent = ad.getContent();
			if (nativeAdContent == null) {
				callback.onResult(null, false);
				return;
			}

			ImageData imageData = nativeAdContent.image;
			if (imageData == null) {
				callback.onResult(null, false);
			} else {
				callback.onResult(imageData, true);
			}
		}

		/**
		 * A click on the ad as a whole: nativeAd is passed as the element and index as the click
		 * type. It is ignored when no view is given.
		 */
		public final void onClickReceived(int index, View view) {
			NativeAdEngine engine = owner;
			Logger.debug(null, "NativeAdEngine: Click received by native ad");
			if (view != null) {
				Context ctx = view.getContext();
				engine.onCardClick(
						engine.nativeAd,
						null,
						index,
						ctx
				);
			}
		}

		/**
		 * A position outside the card list skips the per-card click, but the section still gets an
		 * event: "ctaClick" for type 2, "click" for any other type.
		 */
		public final void onNativeCardClick(
				View list, int position, int type
		)
		{
			NativeAdEngine owner = this.owner;
			Logger.debug(null, "NativeAdEngine: Click on native card received");
			AdData ad = owner.nativeAd;
			ArrayList cards = ad.getCards();
			if (position >= 0 && position < cards.size()) {
				CardElement card = (CardElement) cards.get(position);
				owner.onCardClick(card, null, type, list.getContext());
			}
			Context context = list.getContext();
			if (context != null) {
				String event = type == 2 ? "ctaClick" : "click";
				StatsUtils.trackEvent(ad.section, event, 2, context);
			}
		}

		/**
		 * Falls back to a static image: video is turned off and its controller released. The
		 * carousel state is saved into savedState so a later registerView can restore it, and the
		 * media view is reset to image mode with a fixed background colour.
		 */
		public final void onVideoError() {
			NativeAdEngine owner = this.owner;
			Logger.debug(null, "NativeAdEngine: Video error");
			NativeAdViewController controller = owner.viewController;

			controller.hasVideo = false;
			controller.mediaMode = 0;
			VideoAdController product = controller.videoController;
			if (product != null) {
				product.release();
			}

			NativeAdView adView = controller.adView;
			if (adView != null) {
				MediaAdView video = adView.getMediaView();
				if (video != null) {
					video.setBackgroundColor(-1118482);
					PromoCardSlider carousel = controller.findCardSlider(video);
					if (carousel != null) {
						controller.savedState = carousel.getState();
						carousel.dispose();
						View view = (View) carousel;		view.setVisibility(View.GONE);
					}

					AdData image = controller.adData;
					controller.setPlaceholder(video, image.image);

					video.getImageView().setVisibility(View.VISIBLE);
					video.getProgressBarView().setVisibility(View.GONE);
					video.getPlayButtonView().setVisibility(View.GONE);
					if (controller.clickable) {
						video.setOnClickListener(new ViewActionListener(controller, 8));
					}
				}
			}
		}

		/**
		 * Sends one "render" event per card; positions outside the list, null cards and repeat
		 * renders are ignored.
		 */
		public final void onCardShown(int position, Context context) {
			NativeAdEngine owner = this.owner;
			ArrayList cards = owner.nativeAd.getCards();
			if (position >= 0 && position < cards.size()) {
				CardElement item = (CardElement) cards.get(position);
				if (item != null) {
					ArrayList renderedItems = owner.renderedItems;
					if (!renderedItems.contains(item)) {
						StatsUtils.trackEvent(item.section, "render", 1, context);
						renderedItems.add(item);
					}
				}
			}
		}
	}
}
