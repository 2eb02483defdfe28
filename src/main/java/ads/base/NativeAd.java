package ads.base;

/**
 * Native ad type with only the tracking behaviour.
 */
public abstract class NativeAd extends AdTracker {
}
