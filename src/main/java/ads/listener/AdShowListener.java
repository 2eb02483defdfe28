package ads.listener;

/** Told when a banner has been put on screen (its container may then be revealed). */
public interface AdShowListener {
    void onAdShow();
}
