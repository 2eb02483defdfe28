// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the native ad (f9.e_2 under its public names), as the app's copies import it. Nothing is
// served here: a load answers no fill.
package ads.sdk.nativead;

import android.content.Context;
import android.view.View;

import java.util.List;

import ads.sdk.banners.NativeBanner;
import ads.sdk.errors.LoadingError;
import ads.sdk.internal.LoadingErrorImpl;

public class NativeAdLoader {
    public interface Listener {
        void onLoad(NativeBanner ad, NativeAdLoader loader);

        void onNoAd(LoadingError error, NativeAdLoader loader);

        void onClick(NativeAdLoader loader);

        void onShow(NativeAdLoader loader);

        void onVideoComplete(NativeAdLoader loader);

        void onVideoPause(NativeAdLoader loader);

        void onVideoPlay(NativeAdLoader loader);
    }

    public final int slotId;
    public int loadingMode;
    public int adChoicesPlacement;
    public Listener listener;
    public NativeBanner banner;

    public NativeAdLoader(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setLoadingMode(int mode) {
        this.loadingMode = mode;
    }

    public void setAdChoicesPlacement(int placement) {
        this.adChoicesPlacement = placement;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public NativeBanner getBanner() {
        return banner;
    }

    public void registerView(View view, List<View> clickableViews) {
    }

    /** Loads: no fill. */
    public void load() {
        if (listener != null) {
            listener.onNoAd(new LoadingErrorImpl(1000, "No ad"), this);
        }
    }
}
