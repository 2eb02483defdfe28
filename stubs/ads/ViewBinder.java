// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// watches the ad's view while it shows (its visibility checks report nothing here).
package ads;

import android.view.View;

public class ViewBinder {
    public View view;
    public boolean started;

    public void setView(View view) {
        this.view = view;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
