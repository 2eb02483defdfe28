package ads;

import android.app.Activity;

import ads.admob.AdResultListener;
import ads.handle.InterstitialAdHandle;

public final class BooleanUiDispatcherTwo implements AdResultListener {
    
    public final InterstitialAdHandle callback;
    public final SubscribeInfoTask listener;
    public final Activity activity;


    public BooleanUiDispatcherTwo(Activity activity, SubscribeInfoTask callBack, InterstitialAdHandle callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean z) {
        this.activity.runOnUiThread(new ConvertTarget(z, this.listener, this.activity, this.callback));
    }
}
