// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// the view binder of a native ad, with its renderer and the loader's ad options.
package ads;

import android.content.Context;

import com.my.target.AdRenderer;

public class ViewBinding extends ViewBinder {
    public final AdRenderer renderer;
    public Object options;

    public ViewBinding(AdRenderer renderer, Context context) {
        this.renderer = renderer;
    }
}
