// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the native ad (f9.e_2 under its public names), as the app's copies import it (com.my.target.NativeAdEngine
// as nativead.NativeAdLoader). Nothing is served here: a load answers no fill; an answer with a banner
// (handleResult) makes the NativeAdEngine that binds it to the host's views.
package ads.sdk.nativead;

import android.content.Context;
import android.view.View;

import java.util.List;

import ads.AdData;
import ads.sdk.banners.NativeBanner;
import com.my.target.NativeAdEngine;
import content.AdContent;
import images.ImageLoader;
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
    public Object adOptions;
    public ImageLoader.ImageResultCallback mediaListener;
    public NativeAdEngine engine;
    private final Context context;

    public NativeAdLoader(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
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

    /** The loaded ad's content (none before an answer with a banner). */
    public AdContent getContent() {
        if (engine == null) {
            return null;
        }
        AdContent content = new AdContent();
        content.image = engine.nativeAd.image;
        return content;
    }

    public void registerView(View view, List<View> clickableViews) {
        if (engine != null) {
            engine.registerView(view, clickableViews, 0, null);
        }
    }

    /** Loads: no server answers, so no fill. */
    public void load() {
        handleResult(null, null);
    }

    /** The server's answer: a banner makes its engine and is told as loaded; none is no fill. */
    public void handleResult(AdData data, NativeBanner banner) {
        if (data == null) {
            if (listener != null) {
                listener.onNoAd(new LoadingErrorImpl(1000, "No ad"), this);
            }
            return;
        }
        engine = new NativeAdEngine(this, data, context);
        this.banner = banner;
        if (listener != null) {
            listener.onLoad(banner, this);
        }
    }
}
