package app.support;

/**
 * The numeric settings that the debug screens can change and the ads, splash and storage checks
 * read (IntSettingLoader, ReaderSettings): each is kept under its own name as key, with its default.
 */
public enum ThresholdConfig {
    // splash display times in seconds: longest, shortest, and the same pair for the third screen
    ContainerNode(8), SecondThreshold(3), ThirdThreshold(8), FourthThreshold(3),
    // time between two shows of an ad, in milliseconds as the ad managers compare it (30 s), and
    // clicks before an interstitial is shown
    AD_INTERVAL(30_000), APP_OPEN(30_000), INTERSTITIAL(30_000), INTERVAL(30_000), MIN_COUNT(0),
    // free space in MB below which the low storage/memory dialog shows
    storageThreshold(200), DEFAULT_REQUIRED_STORAGE(200), memoryLow(200),
    splashNoNetwork(3), bannerThreshold(1),
    firstPreset(0), secondPreset(0), thirdPreset(0),
    FIRST(0), SECOND(0), THIRD(0), DEFAULT(0), CURRENT(0),
    threshold(0), thresholdPref(0), scrollPanelThreshold(0), scrollOptionsThreshold(0);

    public final String key;
    public final int defaultValue;

    ThresholdConfig(int defaultValue) {
        this.key = name();
        this.defaultValue = defaultValue;
    }
}
