package ads.config;

/** The placement an interstitial is requested for; handed to the network as "ad_position_key". */
public final class AdPositionConfig {
    public final String positionKey;

    public AdPositionConfig(String positionKey) {
        this.positionKey = positionKey;
    }
}
