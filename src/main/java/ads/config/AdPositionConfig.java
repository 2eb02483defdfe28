package ads.config;

/** The placement an interstitial is requested for; handed to the network as "ad_position_key". */
public final class AdPositionConfig {
    public final String positionKey;
    /** The parts of the ad that take no click, handed to the network as "no_click_area". */
    public String clickArea;

    public AdPositionConfig(String positionKey) {
        this.positionKey = positionKey;
    }
}
