package app.ads.banner;

/**
 * The app's one banner slot: screens ask it to show or hide the banner. The banner networks are
 * stand-ins that answer no fill, so the slot only keeps what was asked.
 */
public final class BannerAds {
    private static final BannerAds INSTANCE = new BannerAds();

    public boolean shown;
    public boolean animated;

    public static BannerAds getInstance() {
        return INSTANCE;
    }

    public void showBanner(boolean show, boolean animate) {
        shown = show;
        animated = animate;
    }
}
