package splash;

import android.app.Activity;

/** Hands the splash screen to an ad request made for it, so the request's end can move the splash on. */
public final class SplashHolder {
    public final Activity activity;
    public final Activity context;

    public SplashHolder(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }
}
