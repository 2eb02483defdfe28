package app.ad;

import android.app.Activity;
import android.content.SharedPreferences;

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

import app.ads2.AdLog;
import app.support.IntSettingLoader;
import app.support.ThresholdConfig;
import ads.request.StringDecoder;

public final class InterstitialAdManager extends AdManager {
	public static InterstitialAdManager instance = null;

	public static synchronized InterstitialAdManager getInstance() {
		if (instance == null) {
			instance = new InterstitialAdManager();
		}
		return instance;
	}

	@Override
	public String getTag() {
		return StringDecoder.decodeString("", "");
	}

	@Override
	public boolean canShow(Activity activity) {
		int cached = IntSettingLoader.cachedValue;
		long threshold = IntSettingLoader.readIntSetting(ThresholdConfig.INTERSTITIAL);
		long now = System.currentTimeMillis();
		String key = StringDecoder.decodeString(
				"", "");
		SharedPreferences preferences = AppPrefs.getPreferences(activity);
		long lastShow = -1L;
		try {
			lastShow = preferences.getLong(key, -1L);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long diff = now - lastShow;
		if (diff > threshold) {
			return true;
		}
		AdLog.INSTANCE.logInfo(getTag(),
				StringDecoder.decodeString("", "")
						+ (threshold / 1000.0f)
						+ StringDecoder.decodeString("", "")
						+ (diff / 1000.0f)
						+ StringDecoder.decodeString("", "")
						+ ((threshold - diff) / 1000.0f)
						+ StringDecoder.decodeString("", ""));
		return false;
	}

	@Override
	public void saveShowTime(Activity activity, long currentTime) {
		AppPrefs.putLong(activity,
				StringDecoder.decodeString(
						"", ""),
				currentTime);
	}
}
