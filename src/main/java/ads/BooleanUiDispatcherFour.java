package ads;

import android.app.Activity;

import ads.base.AdLoader;
import ads.handle.AdOwnerRef;

public final class BooleanUiDispatcherFour implements AdLoader.ResultCallback {
    public final Activity activity;
    public final PdfActivity listener;
    public final AdOwnerRef callback;

    public BooleanUiDispatcherFour(Activity activity, PdfActivity callBack, AdOwnerRef callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean success) {
        this.activity.runOnUiThread(new AppOpenAdHolder(success, this.listener, this.activity, this.callback));
    }
}
