// Stand-in for the myTarget SDK's ad-load result callback (its loader Y_2 takes it; the SDK is not served):
// it hears the loaded ad or, as here always, no fill, and then does nothing.
package ads;

import ads.video.AdError;
import ads.video.AdResponse;
import com.my.target.M_2;
import com.my.target.Y_2;

public final class AdLoadCallback implements Y_2.b_2 {
    public final Y_2 loader;
    public final M_2 request;
    public final android.content.Context context;

    public AdLoadCallback(Y_2 loader, M_2 request, android.content.Context context) {
        this.loader = loader;
        this.request = request;
        this.context = context;
    }

    @Override
    public void b(AdResponse response, AdError error) {
    }
}
