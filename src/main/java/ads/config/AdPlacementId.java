package ads.config;

/** A native placement's unit id from the mediation config. */
public final class AdPlacementId extends AdSource {
    public AdPlacementId(String adUnitId) {
        super(adUnitId);
    }
}
