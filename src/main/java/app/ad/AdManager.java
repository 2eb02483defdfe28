package app.ad;

import prefs.PrefsHelper;

import ads.request.StringDecoder.MessageFormatter;

import splash.SplashHolder;

import androidx.fragment.app.FragmentActivity;

import ads.base.AdLoader;
import ads.request.StringDecoder;

import android.app.Activity;

import app.callback2.ContextCallback;
import app.ads2.AdLog;
import app.analytics2.RemoteConfig;
import app.billing.config.BillingConfig;
import adstate.CacheState;
import app.data2.ReaderSettings;
import ads.request.StringDecoder.AdLogHelper;

import adqueue.Queue2;

import adholder.AdHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AdManager extends AdCache {
    public SplashHolder pendingCallback;

    public AdManager() {
        this.config = CacheState.IDLE;
    }

    public abstract boolean canShow(Activity activity);

    @Override
    public abstract String getTag();

    public void loadAd(FragmentActivity host, ArrayList adUnitChain, SplashHolder splashHolder) {
        if (!canShow(host)) {
            this.config = CacheState.EXPIRED;
            AdLogHelper.logDebug("DW8HIApsAnMcIBhva2wkcwIgEmkPZVYgCWtRcE5sAWFk", "ON6Oz8nn", AdLog.INSTANCE, getTag());
            return;
        }
        if (this.loading) {
            AdLogHelper.logDebug("CmgHd1Q9UGQccxhyJHk=", "wAM4QbxB", AdLog.INSTANCE, getTag());
            destroy(host);
            this.loading = false;
        } else {
            if (isAdAvailable(host)) {
                AdLogHelper.logDebug("EWEbIAhkQSAKawVwa2wqYWQ=", "OM1bEIwA", AdLog.INSTANCE, getTag());
                return;
            }
            if (this.ad != null) {
                // an earlier request is only replaced once it is older than the configured number of minutes
                boolean expired = false;
                if (this.showTime != 0L) {
                    long elapsed = System.currentTimeMillis() - this.showTime;
                    List<String> keys = RemoteConfig.alphaKeys;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                    expired = elapsed > PrefsHelper.getInt(host, null, StringDecoder.decodeString("", ""), 30) * 60 * 1000L;
                }
                if (!expired) {
                    AdLogHelper.logDebug("UGQQcidxP2U0dAFuKCxEcyFpESAVbw9k", "BMYFSq2M", AdLog.INSTANCE, getTag());
                    return;
                }
                AdLogHelper.logDebug("LmRGciNxBGUrdHJ0Km0Gb0J0", "kJOfFqmn", AdLog.INSTANCE, getTag());
                destroy(host);
            }
        }
        if (BillingConfig.INSTANCE.hasEntitlement()) {
            MessageFormatter.logError("OXI0bRF1VCAtczdybyAQa15wFWwMYQtGJmwfQWQ=", "inIQx99K", AdLog.INSTANCE,
                    getTag().concat(StringDecoder.decodeString("", "")));
            destroy(host);
            return;
        }
        ContextCallback callback = new AdLoadListener(this, splashHolder, host);
        Queue2 instance = new Queue2(callback);
        instance.addAll(adUnitChain);
        AdLogHelper.logDebug("FW8JZElhZA==", "Nj88J3QR", AdLog.INSTANCE, getTag());
        this.config = CacheState.LOADING;
        this.ad = new AdHolder();
        this.ad.load(host, instance, true);
        this.showTime = System.currentTimeMillis();
    }

    public abstract void saveShowTime(Activity activity, long time);

    public final void showAd(Activity activity, SplashHolder callback) {
        if (activity == null) {
            MessageFormatter.logError("Qmhfd2JzIm8wIAlkb2YFaSZ1E2WWvOJhJ3QsdhN0FiBYcxBuN2xs", "DEzoaBbM", AdLog.INSTANCE, getTag());
            this.pendingCallback = null;
            return;
        }
        if (BillingConfig.INSTANCE.hasEntitlement()) {
            MessageFormatter.logError("QXJVbSt1JyAycw1yYyAXayNwQXMRb3c=", "e10Oed5n", AdLog.INSTANCE,
                    getTag().concat(StringDecoder.decodeString("", "")));
            destroy(activity);
            return;
        }
        this.pendingCallback = callback;
        try {
            if (isAdAvailable(activity)) {
                AdLog.INSTANCE.logTrace(getTag(), StringDecoder.decodeString("", ""));
                this.loading = true;
                AdLog.INSTANCE.logTrace(getTag(), StringDecoder.decodeString("", ""));
                AdHolder holder = this.ad;
                AdShowCallback callback2 = new AdShowCallback(this, callback);
                AdLoader loader = holder.loader;
                if (loader == null || !loader.isReady()) {
                    callback2.onResult(false);
                } else {
                    holder.loader.show(activity, callback2);
                }
                saveShowTime(activity, System.currentTimeMillis());
            } else {
                AdLog.INSTANCE.logTrace(getTag(), StringDecoder.decodeString("", ""));
                if (callback != null) {
                    this.pendingCallback = null;
                }
            }
        } catch (Exception e) {
            AdLog.INSTANCE.logTrace(getTag(), StringDecoder.decodeString("", "") + e);
            e.printStackTrace();
            if (callback != null) {
                this.pendingCallback = null;
            }
        }
    }
}
