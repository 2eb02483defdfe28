package ads;

import android.app.Activity;

import ads.base.AdLoader;
import ads.handle.AdOwnerRef;

public final class BooleanUiDispatcherThree implements AdLoader.ResultCallback {

    public final AdRequestState listener;
    public final AdOwnerRef callback;
    public final Activity activity;

    public BooleanUiDispatcherThree(Activity activity, AdRequestState callBack, AdOwnerRef callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean success) {
        this.activity.runOnUiThread(new ContainerNode(success, this.listener, this.activity, this.callback));
    }
}
