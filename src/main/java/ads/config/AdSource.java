package ads.config;

/** A network unit id read from the mediation config, before it becomes an AdUnit of a chain. */
public class AdSource {
    public final String adUnitId;

    public AdSource(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getName() {
        return adUnitId;
    }
}
