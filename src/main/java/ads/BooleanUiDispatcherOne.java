package ads;

import android.app.Activity;

import ads.base.AdLoader;
import ads.handle.AdOwnerRef;

public final class BooleanUiDispatcherOne implements AdLoader.ResultCallback {
    public final Activity activity;
    public final DocumentSummary listener;
    public final AdOwnerRef callback;

    public BooleanUiDispatcherOne(Activity activity, DocumentSummary callBack, AdOwnerRef callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean success) {
        this.activity.runOnUiThread(new ProductDetailsCallback(success, this.listener, this.activity, this.callback));
    }
}
