package app.ad;

import splash.SplashHolder;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import app.ads2.AdLog;
import app.support.IntSettingLoader;
import app.support.ThresholdConfig;
import ads.request.StringDecoder;

public final class AppOpenAdManager extends AdManager {
    public static AppOpenAdManager instance = null;
    public boolean showedOnSplash;

    public static synchronized AppOpenAdManager getInstance() {
        AppOpenAdManager appOpenAdManager;
        synchronized (AppOpenAdManager.class) {
            if (instance == null) {
                AppOpenAdManager adManager = new AppOpenAdManager();
                adManager.showedOnSplash = false;
                instance = adManager;
            }
            appOpenAdManager = instance;
        }
        return appOpenAdManager;
    }

    @Override
    public boolean canShow(Activity activity) {
        int cached = IntSettingLoader.cachedValue;
        int readIntSetting = IntSettingLoader.readIntSetting(ThresholdConfig.APP_OPEN);
        long now = System.currentTimeMillis();
        String key = StringDecoder.decodeString("", "");
        SharedPreferences preferences = AppPrefs.getPreferences(activity);
        long lastShow = -1;
        try {
            lastShow = preferences.getLong(key, -1L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = now - lastShow;
        if (elapsed > readIntSetting) {
            return true;
        }
        AdLog adLog = AdLog.INSTANCE;
        String tag = getTag();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decodeString("", ""));
        sb.append(readIntSetting / 1000.0f);
        sb.append(StringDecoder.decodeString("", ""));
        sb.append(elapsed / 1000.0f);
        sb.append(StringDecoder.decodeString("", ""));
        sb.append((readIntSetting - elapsed) / 1000.0f);
        sb.append(StringDecoder.decodeString("", ""));
        adLog.logInfo(tag, sb.toString());
        return false;
    }

    /** Whether the app-open ad is being shown (showAd sets the flag when it hands the ad to the screen). */
    public boolean isShowing(Activity activity) {
        return this.loading;
    }

    @Override
    public String getTag() {
        return StringDecoder.decodeString("", "");
    }

    @Override
    public void loadAd(FragmentActivity host, ArrayList adUnitChain, SplashHolder splashHolder) {
        this.showedOnSplash = false;
        super.loadAd(host, adUnitChain, splashHolder);
    }

    @Override
    public void saveShowTime(Activity activity, long time) {
        if (this.showedOnSplash) {
            AppPrefs.putLong(activity, StringDecoder.decodeString("", ""), time);
        } else {
            AppPrefs.putLong(activity, StringDecoder.decodeString("", ""), time);
        }
    }
}
