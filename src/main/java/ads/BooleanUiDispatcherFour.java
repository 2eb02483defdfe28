package ads;

import android.app.Activity;

import ads.admob.AdResultListener;
import ads.handle.InterstitialAdHandle;

public final class BooleanUiDispatcherFour implements AdResultListener {
    public final Activity activity;
    public final PdfActivity listener;
    public final InterstitialAdHandle callback;

    public BooleanUiDispatcherFour(Activity activity, PdfActivity callBack, InterstitialAdHandle callBack2) {
        this.activity = activity;
        this.listener = callBack;
        this.callback = callBack2;
    }

    @Override
    public final void onResult(boolean z) {
        this.activity.runOnUiThread(new AppOpenAdHolder(z, this.listener, this.activity, this.callback));
    }
}
