package ads;

import android.app.Activity;

import ads.base.AdLoader;
import ads.handle.AdOwnerRef;

public final class BooleanUiDispatcherTwo implements AdLoader.ResultCallback {
    
    public final AdOwnerRef callback;
    public final SubscribeInfoTask listener;
    public final Activity activity;


    public BooleanUiDispatcherTwo(Activity activity, SubscribeInfoTask callBack, AdOwnerRef callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean success) {
        this.activity.runOnUiThread(new ConvertTarget(success, this.listener, this.activity, this.callback));
    }
}
