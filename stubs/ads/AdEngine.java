// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// what a native ad's engine does with the host's views.
package ads;

import android.view.View;

import java.util.List;

import com.my.target.nativeads.views.MediaAdView;
import content.AdConfig;

public interface AdEngine {
    AdConfig getAdConfig();

    void registerView(View rootView, List clickables, int businessType, MediaAdView videoView);

    void unregisterView();
}
