/*
 * Names the ad formats a bid can be requested for; BidRequestBuilder sends the name as the
 * ad_format field.
 */
package bidding;

public final class AdFormat {
    public final String name;
    public AdFormat(String name) {
        this.name = name;
    }
    public static final AdFormat NATIVE = new AdFormat("native");
    public static final AdFormat NATIVE_BANNER = new AdFormat("native_banner");
    public static final AdFormat BANNER = new AdFormat("banner");
    public static final AdFormat INTERSTITIAL = new AdFormat("interstitial");
}
