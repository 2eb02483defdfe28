package app.annotation;

/** An InMobi native unit of the mediation config: the account it belongs to and its placement. */
public final class ProductDetailsCallback {
    public final String accountId;
    public final String placementId;

    public ProductDetailsCallback(String accountId, String placementId) {
        this.accountId = accountId;
        this.placementId = placementId;
    }
}
