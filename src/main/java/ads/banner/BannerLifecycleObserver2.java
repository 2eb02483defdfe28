package ads.banner;

import ads.gate.NativeAdSlot;
import ads.listener.AdEventListener;
import ads.request.StringDecoder.AdHelpers;
import ads.sources.AdHeight;
import ads.sources.AdNetworkId;
import ads.config.AdPlacementId;
import ads.config.AdPositionConfig;
import ads.sources.AdSlotId;
import ads.config.AdSource;
import ads.sources.AdUnitKey;
import ads.sources.ContainerNode;
import loader.BannerAdLoader;

import app.ads2.AdLog;
import app.annotation.AdPaddingProvider;
import app.annotation.BookmarkEntry;
import app.annotation.KeyedEntry;
import app.annotation.UnderlineEntry;
import app.host.HostActivity;
import app.billing.config.BillingConfig;
import app.callbacks3.CallbackDispatcher2;
import app.data2.ReaderSettings;
import app.insets.ActivityExtKt;
import app.insets.PermissionExtKt;
import app.model2.PreviewSettings;
import app.support.LogUtils2;
import app.support.PdfStrings;

import config.AppConfig;

import ads.request.StringDecoder.MessageFormatter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import android.view.ViewGroup;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class BannerLifecycleObserver2 implements LifecycleObserver {
    public EditNoteActivity activity;
    public ViewGroup container;
    public final NativeAdSlot gate;
    public final CallbackDispatcher2 callbacks;
    public int loadCount = 1;
    public boolean reloadPending = false;

    public BannerLifecycleObserver2(EditNoteActivity activity, ViewGroup container, NativeAdSlot gate, CallbackDispatcher2 callbacks) {
        this.activity = activity;
        this.container = container;
        this.gate = gate;
        this.callbacks = callbacks;
    }

    public final void loadBanner() {
        MainBannerAdController.getInstance().listener = new AdEventListener() {
            @Override
            public final void onAdLoad() {
                reloadPending = true;
            }

            @Override
            public final void onAdDismiss() {
                EditNoteActivity current = activity;
                if (current != null && container != null) {
                    if (ActivityExtKt.isActivityAlive(current)) {
                        boolean show = gate.shouldShow();
                        MainBannerAdController.getInstance().show(activity, container);
                        if (!show) {
                            MainBannerAdController.getInstance().setVisible(false, false);
                        }
                    }
                }
            }

            @Override
            public final void onAdShow() {
                callbacks.onAdShow();
            }
        };

        ReaderApplication.prepareAds();
        MainBannerAdController controller = MainBannerAdController.getInstance();
        HostActivity host = activity;
        ViewGroup group = container;
        controller.getClass();
        if (host != null && group != null) {
            if (BillingConfig.INSTANCE.hasEntitlement()) {
                MessageFormatter.trace("", "", AdLog.INSTANCE, controller.getTag());
                controller.clearViews(host, group);
            } else {
                if (PreviewSettings.getInstance(host).showToolbar) {
                    String configValue = PdfStrings.configValue;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                }
                int heightDp = (int) (host.getResources().getDimensionPixelSize(R.dimen.dp_54)
                        / host.getResources().getDisplayMetrics().density);
                int layoutId = PermissionExtKt.isDefaultLanguageOk(host) ? R.layout.ad_native_banner_ru : R.layout.ad_native_banner;
                AdBannerController adController = MainBannerAdController.getInstance();
                float height = heightDp;
                ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                boolean alternate = ReaderApplication.useAlternateAdUnits;
                String secondaryAppKey = AppConfig.secondaryAppKey;
                String primaryAppKey = AppConfig.primaryAppKey;
                ArrayList list;
                if (alternate) {
                    list = AppConfig.buildAdSources(host, layoutId, layoutId, new AdPositionConfig(AppConfig.editNoteAltPositionId), new AdHeight(height), null, null,
                            new AdPlacementId(AppConfig.editNoteAltPlacementPrimary), new AdPlacementId(AppConfig.editNoteAltPlacementSecondary),
                            new AdPlacementId(AppConfig.editNoteAltPlacementTertiary), null, null, new AdSource(AppConfig.editNoteAltSourceId), null,
                            null, null, new ContainerNode(AppConfig.editNoteAltContainerId), null,
                            new AdPaddingProvider(primaryAppKey, AppConfig.editNoteAltPaddingId, 0), null,
                            new BookmarkEntry(secondaryAppKey, AppConfig.editNoteAltBookmarkId));
                } else {
                    list = AppConfig.buildAdSources(host, layoutId, layoutId, new AdPositionConfig(AppConfig.editNotePositionId), new AdHeight(height),
                            new AdSlotId(AppConfig.editNoteSlotPrimary), new AdSlotId(AppConfig.editNoteSlotSecondary),
                            new AdPlacementId(AppConfig.editNotePlacementPrimary), new AdPlacementId(AppConfig.editNotePlacementSecondary),
                            new AdPlacementId(AppConfig.editNotePlacementTertiary), new AdSlotId(AppConfig.editNoteSlotTertiary),
                            new AdUnitKey(AppConfig.editNoteUnitKey), new AdSource(AppConfig.editNoteSourceId), null, null,
                            new AdNetworkId(AppConfig.editNoteNetworkId), new ContainerNode(AppConfig.editNoteContainerId),
                            new KeyedEntry(primaryAppKey, AppConfig.editNoteKeyedId),
                            new AdPaddingProvider(primaryAppKey, AppConfig.editNotePaddingId, 0),
                            new UnderlineEntry(secondaryAppKey, AppConfig.editNoteUnderlineId),
                            new BookmarkEntry(secondaryAppKey, AppConfig.editNoteBookmarkId));
                }
                adController.load(host, group, list);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AdBannerController controller = MainBannerAdController.getInstance();
        BannerAdLoader primaryAd = controller.primaryAd;
        if (primaryAd != null) {
            primaryAd.resume();
        }
        BannerAdLoader secondaryAd = controller.pendingAd;
        if (secondaryAd != null) {
            secondaryAd.resume();
        }

        if (activity == null || container == null) {
            return;
        }

        if (!ReaderSettings.isBannerEnabled()) {
            LogUtils2.logTagged(MainBannerAdController.getInstance().getTag(),
                    AdHelpers.decodeString("", "").concat(AdHelpers.decodeString("", "")));
            return;
        }
        if (BillingConfig.INSTANCE.hasEntitlement()) {
            AdLog.INSTANCE.getClass();
            AdLog.logTrace(AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            MainBannerAdController.getInstance().clearViews(activity, container);
            loadCount++;
            return;
        }

        if (activity != null && activity.getResources().getConfiguration().orientation == 2 &&
                loadCount > 1) {
            LogUtils2.logTagged(AdHelpers.decodeString("", ""),
                    MainBannerAdController.getInstance().getTag().concat(AdHelpers.decodeString("", "")));
            return;
        }

        if (!this.gate.shouldShow() && loadCount > 1) {
            return;
        }

        // Load on the first resume, every second resume, or after a load event.
        if (loadCount == 1 || loadCount % 2 == 0 || reloadPending) {
            reloadPending = false;
            loadBanner();
        }
        loadCount++;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        AdBannerController controller = MainBannerAdController.getInstance();
        BannerAdLoader primaryAd = controller.primaryAd;
        if (primaryAd != null) {
            primaryAd.pause();
        }
        BannerAdLoader secondaryAd = controller.pendingAd;
        if (secondaryAd != null) {
            secondaryAd.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.activity = null;
        this.container = null;
    }
}
