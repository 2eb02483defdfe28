package ads.banner;

import static ads.request.StringDecoder.AdHelpers.decodeString;

import android.app.Activity;

import app.analytics2.TrackingHelper;

public final class HomeBannerAd extends AdBannerController {
    public static HomeBannerAd instance;

    public static synchronized HomeBannerAd getInstance() {
        if (instance == null) {
            instance = new HomeBannerAd();
        }
        return instance;
    }

    @Override
    public final void destroy(Activity activity) {
        super.destroy(activity);
        instance=null;
    }

    @Override
    public final String getTag() {
        return decodeString("NnIVdgBlQEI5bjxlMUFk","8ZFpi7Zu");
    }

    @Override
    public final void loadAd(Activity activity) {
        TrackingHelper.logIfValid(activity, decodeString("GGQ=","mQjj26o2"), decodeString("UGRvYiNuJGU1Xx5pKnc7cyJvdw==","KxQ98WRa"));
    }
}
