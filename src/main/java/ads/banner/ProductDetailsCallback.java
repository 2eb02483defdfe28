package ads.banner;

/**
 * Marks a banner observer whose first resume shows an already loaded banner after a short delay
 * instead of asking for a new one (AdLifecycleObserver.loadAd tests for it; no observer in the
 * tree carries it).
 */
public interface ProductDetailsCallback {
}
