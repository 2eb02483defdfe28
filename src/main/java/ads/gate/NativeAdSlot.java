package ads.gate;

/** Whether a screen's banner may show now (BannerLifecycleObserver2 asks before it shows or reloads one). */
public interface NativeAdSlot {
    boolean shouldShow();
}
