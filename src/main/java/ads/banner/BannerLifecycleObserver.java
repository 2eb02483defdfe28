package ads.banner;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import ads.config.AdPositionConfig;
import adconfig.AdHeight;
import ads.config.AdSource;
import adconfig.AdField;
import adconfig.AdAction;
import adconfig.AdState;
import adconfig.AdSlot;

import adids.AppConfig;

import ui.popup.TaggedDelegate;

import app.callbacks3.PreviewInsetsListener;

import app.util.ThumbnailCallback;

import annotation.AnnotationStyle;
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
        if (!ReaderSettings.isHomeBannerEnabled()) {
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
                if (PreviewSettings.from(host).debugMode) {
                    String label = PdfStrings.label;
                    ReaderSettings debugSettings = ReaderSettings.INSTANCE;
                }
                // Banner height in dp
                int heightDp = (int) (host.getResources().getDimensionPixelSize(R.dimen.dp_54)
                        / host.getResources().getDisplayMetrics().density);
                int layoutId = PermissionExtKt.isRussianLocale(host) ? R.layout.ad_native_banner_ru : R.layout.ad_native_banner;
                ReaderSettings settings = ReaderSettings.INSTANCE;
                ArrayList list;
                if (ReaderApplication.useAltAdIds) {
                    list = AppConfig.buildRequestList(host, layoutId, layoutId, new AdPositionConfig(AppConfig.positionIdAlt),
                            new AdHeight(heightDp), null, null, new AdSource(AppConfig.sourcePrimaryIdAlt),
                            new AdSource(AppConfig.sourceSecondaryIdAlt), new AdSource(AppConfig.sourceFallbackIdAlt), null, null,
                            new AdAction(AppConfig.actionIdAlt), new ThumbnailCallback(AppConfig.thumbnailIdAlt), null, null,
                            new AdSlot(AppConfig.slotIdAlt), null,
                            new AnnotationStyle(AppConfig.styleKey, AppConfig.styleIdAlt, 0), null,
                            new BookmarkEntry(AppConfig.bookmarkKey, AppConfig.bookmarkIdAlt));
                } else {
                    list = AppConfig.buildRequestList(host, layoutId, layoutId, new AdPositionConfig(AppConfig.positionId),
                            new AdHeight(heightDp), new AdField(AppConfig.fieldPrimaryId),
                            new AdField(AppConfig.fieldSecondaryId), new AdSource(AppConfig.sourcePrimaryId),
                            new AdSource(AppConfig.sourceSecondaryId), new AdSource(AppConfig.sourceFallbackId),
                            new AdField(AppConfig.fieldFallbackId), null, new AdAction(AppConfig.actionId),
                            new ThumbnailCallback(AppConfig.thumbnailId), new TaggedDelegate(AppConfig.delegateId, 1),
                            new AdState(AppConfig.stateId), new AdSlot(AppConfig.slotId), null,
                            new AnnotationStyle(AppConfig.styleKey, AppConfig.styleId, 0), null,
                            new BookmarkEntry(AppConfig.bookmarkKey, AppConfig.bookmarkId));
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

        if (!ReaderSettings.isHomeBannerEnabled()) {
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
