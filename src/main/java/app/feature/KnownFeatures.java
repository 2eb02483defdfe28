package app.feature;

/** The features the app knows; reading FIRST registers them. */
public final class KnownFeatures {
    public static final FeatureRegistry.Entry FIRST = new FeatureRegistry.Entry("MULTI_PROCESS", false);

    private KnownFeatures() {
    }
}
