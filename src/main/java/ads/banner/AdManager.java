package ads.banner;

import ads.sources.AdHeight;
import ads.config.AdPlacementId;
import ads.config.AdPositionConfig;
import ads.config.AdSource;
import ads.sources.ContainerNode;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

import app.analytics2.TrackingHelper;
import app.annotation.AdPaddingProvider;
import app.annotation.BookmarkEntry;
import app.billing.config.BillingConfig;
import app.model2.PreviewSettings;
import app.data2.ReaderSettings;
import app.support.PdfStrings;
import app.insets.PermissionExtKt;
import app.ads2.AdLog;
import ads.sources.ThumbnailCallback;

import ads.request.StringDecoder.MessageFormatter;

import config.AppConfig;

import ads.request.StringDecoder.AdHelpers;

public final class AdManager extends AdBannerController {
    public static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    @Override
    public final void destroy(Activity activity) {
        super.destroy(activity);
        instance = null;
    }

    @Override
    public final String getTag() {
        return AdHelpers.decodeString("", "");
    }

    @Override
    public final void loadAd(Activity activity) {
        TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
    }

    public final void loadBanner(Activity activity, ViewGroup viewGroup) {
        if (activity != null && viewGroup != null) {
            if (BillingConfig.INSTANCE.hasEntitlement()) {
                MessageFormatter.trace("", "", AdLog.INSTANCE, getTag());
                clearViews(activity, viewGroup);
            } else {
                if (PreviewSettings.getInstance(activity).showToolbar) {
                    String configValue = PdfStrings.configValue;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                }
                int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_54);
                int i = (int) (dimensionPixelSize / activity.getResources().getDisplayMetrics().density);
                int layoutId = PermissionExtKt.isDefaultLanguageOk(activity) ? R.layout.ad_native_banner_ru : R.layout.ad_native_banner;
                AdBannerController adController = AdManager.getInstance();
                float f = i;
                ReaderSettings readerSettings = ReaderSettings.INSTANCE;
                boolean alternate = ReaderApplication.useAlternateAdUnits;
                String secondaryAppKey = AppConfig.secondaryAppKey;
                String primaryAppKey = AppConfig.primaryAppKey;
                ArrayList list;
                if (alternate) {
                    list = AppConfig.buildAdSources(activity, layoutId, layoutId, new AdPositionConfig(AppConfig.bannerAltPositionId), new AdHeight(f), null, null, new AdPlacementId(AppConfig.bannerAltPlacementPrimary), new AdPlacementId(AppConfig.bannerAltPlacementSecondary), new AdPlacementId(AppConfig.bannerAltPlacementTertiary), null, null, new AdSource(AppConfig.bannerAltSourceId), new ThumbnailCallback(AppConfig.bannerAltThumbnailId), null, null, new ContainerNode(AppConfig.bannerAltContainerId), null, new AdPaddingProvider(primaryAppKey, AppConfig.bannerAltPaddingId, 0), null, new BookmarkEntry(secondaryAppKey, AppConfig.bannerAltBookmarkId));
                } else {
                    list = AppConfig.buildAdSources(activity, layoutId, layoutId, new AdPositionConfig(AppConfig.bannerPositionId), new AdHeight(f), null, null, new AdPlacementId(AppConfig.bannerPlacementPrimary), new AdPlacementId(AppConfig.bannerPlacementSecondary), new AdPlacementId(AppConfig.bannerPlacementTertiary), null, null, new AdSource(AppConfig.bannerSourceId), null, null, null, new ContainerNode(AppConfig.bannerContainerId), null, new AdPaddingProvider(primaryAppKey, AppConfig.bannerPaddingId, 0), null, new BookmarkEntry(secondaryAppKey, AppConfig.bannerBookmarkId));
                }
                adController.load(activity, viewGroup, list);
            }
        }
    }
}
