package ads.video;

/** Why an ad request or show failed: the network's message, kept for the log. */
public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

    /** The myTarget parsers' errors (com.my.target.StandardAdBannerParser). */
    public static final AdError JSON_BUILD_ERROR = new AdError("JSON build error");
    public static final AdError INVALID_RESPONSE = new AdError("Invalid response");
    public static final AdError NO_SECTION = new AdError("No section");
    public static final AdError NO_BANNER = new AdError("No banner");
    public static final AdError NO_SOURCE = new AdError("No source");

    /** com.my.target.ItemBinding's (VAST and additionalData answers). */
    public static final AdError EMPTY_VAST = new AdError("Empty VAST");
    public static final AdError INVALID_JSON = new AdError("Invalid JSON");
    public static final AdError REDIRECT_LIMIT = new AdError("Redirect limit");
    public static final AdError NO_ADDITIONAL_DATA_URL = new AdError("No additionalData url");
}
