package ads.sources;

/** The height in dp that a banner chain is asked for. */
public final class AdHeight {
    public final float heightDp;

    public AdHeight(float heightDp) {
        this.heightDp = heightDp;
    }
}
