package app.annotation;

/** A partner network's banner unit: the account key, the unit id and its slot. */
public final class AdPaddingProvider {
    public final String appKey;
    public final String adUnitId;
    public final int slot;

    public AdPaddingProvider(String appKey, String adUnitId, int slot) {
        this.appKey = appKey;
        this.adUnitId = adUnitId;
        this.slot = slot;
    }
}
