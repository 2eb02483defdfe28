package ads.banner;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import ads.config.AdPositionConfig;
import ads.sources.AdHeight;
import ads.config.AdSource;
import ads.sources.AdSlotId;
import ads.config.AdPlacementId;
import ads.sources.AdNetworkId;
import ads.sources.ContainerNode;

import config.AppConfig;

import app.callbacks3.PreviewInsetsListener;

import app.util.ThumbnailCallback;

import app.annotation.AdPaddingProvider;
import app.annotation.BookmarkEntry;

import app.insets.PermissionExtKt;

import app.model2.PreviewSettings;

import app.data2.ReaderSettings;

import app.billing.config.BillingConfig;

import app.ads2.AdLog;

import app.support.LogUtils2;
import app.support.PdfStrings;

import ads.listener.AdShowListener;
import ads.listener.AdEventListener;

import ads.request.StringDecoder.MessageFormatter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/**
 * Lifecycle-aware home banner integration through {@link HomeBannerAd}.
 *
 * <p>
 * Loads and shows the banner on resume in portrait orientation while the gate,
 * if any, is ready, and pauses or resumes the banner loaders with the lifecycle.
 * </p>
 */
public final class BannerLifecycleObserver implements LifecycleObserver {
    public Activity activity;
    public ViewGroup container;
    public final PreviewInsetsListener gate;
    public final AdShowListener adListener;

    public int resumeCount = 1;

    public boolean pendingReload = false;

    public BannerLifecycleObserver(Activity host, ViewGroup container, PreviewInsetsListener gate, AdShowListener listener) {
        this.activity = host;
        this.container = container;
        this.gate = gate;
        this.adListener = listener;
    }

    public final void tryLoad() {
        if (activity == null || container == null) return;
        if (!ReaderSettings.isBannerEnabled()) {
            LogUtils2.logTagged(decodeString("", ""),
                    HomeBannerAd.getInstance().getTag().concat(decodeString("", ""))
            );
            return;
        }
        if (activity != null) {
            final int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LogUtils2.logTagged(decodeString("", ""),
                        HomeBannerAd.getInstance().getTag().concat(decodeString("", "")));
                return;
            }
        }

        if (gate != null)
            if (!gate.isReadyToShow()) return;
        loadAd();
    }

    /**
     * Sets the banner listener and loads the home banner with the ad requests
     * for the current configuration.
     */
    public final void loadAd() {
        HomeBannerAd.getInstance().listener = new AdEventListener() {
            @Override
            public void onAdLoad() {
                pendingReload = true;
            }

            @Override
            public void onAdDismiss() {
                int flagMaterial = 1;
                if (gate != null) {
                    flagMaterial = gate.isReadyToShow() ? 1 : 0;
                }
                decodeString("", "");
                decodeString("", "");

                if (activity != null && container != null && !activity.isFinishing()) {
                    decodeString("", "");
                    decodeString("", "");

                    HomeBannerAd.getInstance().show(activity, container);
                    if (flagMaterial == 0) {
                        decodeString("", "");
                        decodeString("", "");

                        // The gate is not ready: keep the banner hidden.
                        HomeBannerAd.getInstance().setVisible(false, false);
                    }
                }
            }

            @Override
            public void onAdShow() {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }
        };
        ReaderApplication.prepareAds();
        HomeBannerAd homeBannerAd = HomeBannerAd.getInstance();
        Activity host = activity;
        ViewGroup target = container;
        if (host != null && target != null) {
            if (BillingConfig.INSTANCE.hasEntitlement()) {
                MessageFormatter.logDecoded("CXINbQB1ACAMcwlyZyA2ax9wRmwNYWQ=", "iYVOTMlg", AdLog.INSTANCE, homeBannerAd.getTag());
                homeBannerAd.clearViews(host, target);
            } else {
                if (PreviewSettings.getInstance(host).showToolbar) {
                    String label = PdfStrings.label;
                    ReaderSettings debugSettings = ReaderSettings.INSTANCE;
                }
                // Banner height in dp
                int heightDp = (int) (host.getResources().getDimensionPixelSize(R.dimen.dp_54)
                        / host.getResources().getDisplayMetrics().density);
                int layoutId = PermissionExtKt.isDefaultLanguageOk(host) ? R.layout.ad_native_banner_ru : R.layout.ad_native_banner;
                ReaderSettings settings = ReaderSettings.INSTANCE;
                ArrayList list;
                if (ReaderApplication.useAlternateAdUnits) {
                    list = AppConfig.buildAdSources(host, layoutId, layoutId, new AdPositionConfig(AppConfig.bannerAltPositionId),
                            new AdHeight(heightDp), null, null, new AdPlacementId(AppConfig.bannerAltPlacementPrimary),
                            new AdPlacementId(AppConfig.bannerAltPlacementSecondary), new AdPlacementId(AppConfig.bannerAltPlacementTertiary), null, null,
                            new AdSource(AppConfig.bannerAltSourceId), new ThumbnailCallback(AppConfig.bannerAltThumbnailId), null, null,
                            new ContainerNode(AppConfig.bannerAltContainerId), null,
                            new AdPaddingProvider(AppConfig.primaryAppKey, AppConfig.bannerAltPaddingId, 0), null,
                            new BookmarkEntry(AppConfig.secondaryAppKey, AppConfig.bannerAltBookmarkId));
                } else {
                    // ui.popup.TaggedDelegate (out: it reaches play-services-base's private fields) stood where
                    // buildAdSources reads nothing; null takes its place.
                    list = AppConfig.buildAdSources(host, layoutId, layoutId, new AdPositionConfig(AppConfig.bannerPositionId),
                            new AdHeight(heightDp), new AdSlotId(AppConfig.bannerSlotPrimary),
                            new AdSlotId(AppConfig.bannerSlotSecondary), new AdPlacementId(AppConfig.bannerPlacementPrimary),
                            new AdPlacementId(AppConfig.bannerPlacementSecondary), new AdPlacementId(AppConfig.bannerPlacementTertiary),
                            new AdSlotId(AppConfig.bannerSlotTertiary), null, new AdSource(AppConfig.bannerSourceId),
                            new ThumbnailCallback(AppConfig.bannerThumbnailId), null,
                            new AdNetworkId(AppConfig.bannerNetworkId), new ContainerNode(AppConfig.bannerContainerId), null,
                            new AdPaddingProvider(AppConfig.primaryAppKey, AppConfig.bannerPaddingId, 0), null,
                            new BookmarkEntry(AppConfig.secondaryAppKey, AppConfig.bannerBookmarkId));
                }
                homeBannerAd.load(host, target, list);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AdBannerController instance = HomeBannerAd.getInstance();
        if (instance.primaryAd != null) {
            instance.primaryAd.resume();
        }

        if (instance.pendingAd != null) {
            instance.pendingAd.resume();
        }

        if (activity == null || container == null) return;

        if (!ReaderSettings.isBannerEnabled()) {
            LogUtils2.logTagged(decodeString("", ""),
                    HomeBannerAd.getInstance().getTag().concat(decodeString("", "")));
            return;
        }
        if (activity != null) {
            final int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LogUtils2.logTagged(decodeString("", ""),
                        HomeBannerAd.getInstance().getTag().concat(decodeString("", "")));
                return;
            }
        }

        if (gate != null)
            if (!gate.isReadyToShow()) {
                return;
            }
        if (BillingConfig.INSTANCE.hasEntitlement()) {
            AdLog.logTrace(HomeBannerAd.getInstance().getTag(), decodeString("", ""));
            HomeBannerAd.getInstance().clearViews(activity, container);
            resumeCount++;
            return;
        }

        // Reload on the first resume, on every even resume, or when a reload is pending.
        boolean shouldReload = (resumeCount == 1) || (resumeCount % 2 == 0) || pendingReload;
        if (shouldReload) {
            pendingReload = false;
            loadAd();
        }
        resumeCount++;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        AdBannerController instance = HomeBannerAd.getInstance();
        if (instance.primaryAd != null) {
            instance.primaryAd.pause();
        }

        if (instance.pendingAd != null) {
            instance.pendingAd.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        activity = null;
        container = null;
    }
}
