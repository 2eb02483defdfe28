package ads;

/** The ad format of a unit in a mediation chain; the config's prefix names it (ad_m-o- is OPEN). */
public enum AdType {
    BANNER,
    INTERSTITIAL,
    VIDEO,
    OPEN,
    NATIVE,
    NATIVE_BANNER,
    IMAGE,
    LAYOUT,
    LINK,
    MEDIA,
    POSITIONED,
    SIMPLE
}
