// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the interstitial ad. Nothing is served here: a load answers no fill, so nothing shows.
package Y8;

import android.content.Context;

public class b_2 {
    public interface a_2 {
        void onLoad(b_2 ad);

        void onDisplay(b_2 ad);

        void onDismiss(b_2 ad);

        void onVideoCompleted(b_2 ad);

        void onClick(b_2 ad);

        void onNoAd(b9.c_2 error, b_2 ad);

        void onFailedToShow(b_2 ad);
    }

    public final int slotId;
    public a_2 listener;

    public b_2(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void f(a_2 listener) {
        this.listener = listener;
    }

    /** Destroys the ad. */
    public void c() {
        listener = null;
    }

    /** Loads: no fill. */
    public void d() {
        if (listener != null) {
            listener.onNoAd(X8.x0_2.noAd(), this);
        }
    }

    /** Shows: there is no ad to show. */
    public void e() {
        if (listener != null) {
            listener.onFailedToShow(this);
        }
    }
}
