package ads.sources;

/** A unit of a network that the build doesn't hold, by its id (hidden in the unit table); the banner chain leaves it out. */
public final class AdSlotId {
    public final String adUnitId;

    public AdSlotId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
