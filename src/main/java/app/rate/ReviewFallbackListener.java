package app.rate;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.request.StringDecoder;

import app.operate.RateDialogListener;

public final class ReviewFallbackListener implements OnCompleteListener {
    public final Context appContext;
    public final String source;
    public final RateDialogListener listener;

    public ReviewFallbackListener(long startTime, Context context, String source, int rateValue, RateDialogListener listener) {
        this.appContext = context;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        StringDecoder.AdHelpers.decodeString("", "");

        String updateSource = StringDecoder.AdHelpers.decodeString("", "");
        long timestamp = SystemClock.elapsedRealtime();

        boolean shouldRate = !RateHelper.skipNext;
        RateHelper.openStore(appContext, source, listener, shouldRate);
        RateHelper.skipNext = false;
    }
}
