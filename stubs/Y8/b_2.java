// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the interstitial ad. Nothing is served here: a load gets no answer, so it answers no fill and nothing
// shows; an answer handed in (handleAnswer) is read by the SDK's fullscreen answer parser
// (com.my.target.ItemBinding), and without a banner read from it the load still answers no fill.
package Y8;

import java.util.ArrayList;

import ads.video.AdRequestConfig;
import ads.video.AdResult;
import ads.video.AdSlotConfig;
import com.my.target.ItemBinding;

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
    private final Context context;
    /** The request and parse result of the last answer (its follow-up requests are the request's children). */
    public AdRequestConfig requestConfig;
    public AdResult result;

    public b_2(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void f(a_2 listener) {
        this.listener = listener;
    }

    /** Destroys the ad. */
    public void c() {
        listener = null;
    }

    /** Loads: no server answers, so no fill. */
    public void d() {
        handleAnswer(null);
    }

    /** The server's answer to the fullscreen slot: a banner read from it is a load, else no fill. */
    public void handleAnswer(String adm) {
        requestConfig = new AdRequestConfig();
        result = null;
        if (adm != null) {
            AdSlotConfig slot = new AdSlotConfig();
            slot.format = "fullscreen";
            slot.slotId = String.valueOf(slotId);
            result = (AdResult) new ItemBinding().parseBannerSection(adm, requestConfig, null, slot, null, null,
                    new ArrayList(), error -> android.util.Log.w("myTarget", error.message), context);
        }
        if (listener == null) {
            return;
        }
        if (result != null && result.banner != null) {
            listener.onLoad(this);
        } else {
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
