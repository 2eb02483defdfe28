package ads.banner;

import app.ads.PdfPreviewCallbacks;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import app.billing.config.BillingConfig;

import app.data2.ReaderSettings;

import androidx.appcompat.app.AppCompatActivity;

import app.support.LogUtils2;

import app.ads2.AdLog;

import app.insets.ActivityExtKt;

import ads.listener.AdEventListener;
import ads.listener.AdShowListener;

import ads.request.StringDecoder.MessageFormatter;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/** Lifecycle-aware banner for document screens, shown through {@link AdManager}. */
public class AdLifecycleObserver implements LifecycleObserver {
    // The code types the host as app.pdf.actions.BaseDocumentActivity; the written folder screen
    // (its one user) is an AppCompatActivity, and only Activity members are used.
    public AppCompatActivity host;
    public ViewGroup container;
    public final AdShowListener adListener;

    public int resumeCount = 1;
    public Handler handler;

    public boolean pendingReload = false;

    public AdLifecycleObserver(
            AppCompatActivity host,
            ViewGroup container,
            AdShowListener listener
    ) {
        this.host = host;
        this.container = container;
        this.adListener = listener;
    }

    public String getTag() {
        return decodeString("","");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        AdBannerController instance = AdManager.getInstance();
        if (instance.primaryAd != null) {
            instance.primaryAd.resume();
        }

        if (instance.pendingAd != null) {
            instance.pendingAd.resume();
        }
        if (host == null || container == null) return;

        if (!canShowAd()) {
            LogUtils2.logTagged(AdManager.getInstance().getTag(),
                    getTag().concat(decodeString("", ""))
            );
            return;
        }

        if (BillingConfig.INSTANCE.hasEntitlement()) {
            AdLog.logTrace(getTag(), decodeString("", ""));
            AdManager.getInstance().clearViews(host, container);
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
    public void onStart() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        AdBannerController instance = AdManager.getInstance();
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
        host = null;
        container = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // ---------------------------------------------
    // Core ad flow
    // ---------------------------------------------


    public boolean canShowAd() {
        return ReaderSettings.isBannerEnabled();
    }

    public final void tryLoad() {
        if (host == null || container == null) return;

        if (!canShowAd()) {
            LogUtils2.logTagged(
                    AdManager.getInstance().getTag(),
                    getTag().concat(decodeString("", ""))
            );
            return;
        }

        loadAd();

    }

    /**
     * Loads the banner. On the first resume of a {@link ProductDetailsCallback}
     * observer an already loaded banner is shown with a short delay instead.
     */
    public final void loadAd() {
        if (this instanceof ProductDetailsCallback && resumeCount == 1) {

            if (scheduleLoad()) return;
        }
        AdManager.getInstance().listener = new PdfPreviewCallbacks(this);
        ReaderApplication.prepareAds();

        AdManager.getInstance().loadBanner(host, container);
    }


    /**
     * Schedules a delayed show when a banner view is ready and the container is still empty.
     *
     * @return true if a deferred show was scheduled, false otherwise.
     */
    public final boolean scheduleLoad() {
        if (host == null || container == null) return false;

        if (!canShowAd() || BillingConfig.INSTANCE.hasEntitlement()) {
            LogUtils2.logTagged(
                    AdManager.getInstance().getTag(),
                    getTag().concat(decodeString("", ""))
            );
            return false;
        }
        AdManager.getInstance().listener = new PdfPreviewCallbacks(this);

        AdBannerController instance = AdManager.getInstance();
        if ((instance.pendingView == null && instance.adView == null) || container.getChildCount() != 0) {
            return false;
        }
        MessageFormatter.logDecoded("OGUldAhyLUE8IDphMEEHLBdzXW8UIAtpIWUQdDx5", "BvJVgHZj", AdLog.INSTANCE, getTag());
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // app.ui.tasks.DispatchRunnable kind 9's step (that mixed runnable is still excluded):
        // the banner is shown while the host is alive and the container is there.
        handler.postDelayed(() -> {
            if (host != null && container != null && ActivityExtKt.isActivityAliveOrNull(host)) {
                AdManager.getInstance().show(host, container);
            }
        }, 50);
        return true;
    }
}
