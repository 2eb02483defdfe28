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
}
