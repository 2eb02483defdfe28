package ads.listener;

/** What a banner controller tells its screen: shown, a new view is ready, or the loaded one was clicked. */
public interface AdEventListener {
    void onAdShow();

    void onAdDismiss();

    void onAdLoad();
}
