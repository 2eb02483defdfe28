package ads;

import android.app.Activity;

import ads.admob.AdResultListener;
import ads.handle.AdOwnerRef;

public final class BooleanUiDispatcherThree implements AdResultListener {

    public final AdRequestState listener;
    public final AdOwnerRef callback;
    public final Activity activity;

    public BooleanUiDispatcherThree(Activity activity, AdRequestState callBack, AdOwnerRef callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean z) {
        this.activity.runOnUiThread(new ContainerNode(z, this.listener, this.activity, this.callback));
    }
}
