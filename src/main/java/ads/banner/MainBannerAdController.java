package ads.banner;

import android.app.Activity;

import ads.request.StringDecoder.AdHelpers;

public final class MainBannerAdController extends AdBannerController {
    public static MainBannerAdController instance;

    public static synchronized MainBannerAdController getInstance() {
        if (instance == null) {
            instance = new MainBannerAdController();
        }
        return instance;
    }

    @Override
    public final void loadAd(Activity activity) {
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
}
