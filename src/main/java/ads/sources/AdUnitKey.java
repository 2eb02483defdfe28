package ads.sources;

/** A unit of a network that the build doesn't hold, by its id (hidden in the unit table); the banner chain leaves it out. */
public final class AdUnitKey {
    public final String adUnitId;

    public AdUnitKey(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
