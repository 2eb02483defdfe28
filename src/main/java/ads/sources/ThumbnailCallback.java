package ads.sources;

/** A banner unit of a network that the build doesn't hold; its id stays hidden in the unit table. */
public final class ThumbnailCallback {
    public final String adUnitId;

    public ThumbnailCallback(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
