package rateconfig;

/** Settings of the rate dialog, filled in by RateManager. */
public class RateConfig {
    public String tipText;
    public String marketUrl;
    public String marketPackage;
    public boolean canceledOnTouchOutside;
    public boolean allowIndonesia;
    public boolean showStarAnim;
    public boolean autoGotoPlay;
    public boolean cancelable;
    public boolean enabled;
}
