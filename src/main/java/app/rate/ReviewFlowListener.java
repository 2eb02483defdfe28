package app.rate;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import ads.request.StringDecoder;

import app.insets.PermissionExtKt;
import app.operate.RateDialogListener;
import app.support.LogHelper;

import java.util.Objects;

public final class ReviewFlowListener implements OnCompleteListener {
    public final long startTime;
    public final Context appContext;
    public final String source;
    public final int rateMode;
    public final RateDialogListener listener;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(long startTime, Context appContext, String source, int rateMode,
                       RateDialogListener listener, ReviewManager reviewManager) {
        this.startTime = startTime;
        this.appContext = appContext;
        this.source = source;
        this.rateMode = rateMode;
        this.listener = listener;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("", "") + elapsed);
            StringDecoder.AdHelpers.decodeString("", "");
            SystemClock.elapsedRealtime();

            Activity activity = PermissionExtKt.findActivity(appContext);
            if (activity == null) return;

            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            if (reviewInfo == null) {
                RateHelper.openStore(appContext, source, listener, true);
                return;
            }

            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);

            flowTask.addOnCompleteListener(new ReviewFallbackListener(startTime, appContext, source, rateMode, listener));
        } else if (task.isCanceled()) {
            StringDecoder.AdHelpers.decodeString("", "");
        } else {
            try {
                Exception exception = task.getException();
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("", "") + exception + StringDecoder.AdHelpers.decodeString("", "") + elapsed);
                StringDecoder.AdHelpers.decodeString("", "");
                Objects.toString(exception);
                StringDecoder.AdHelpers.decodeString("", "");
                SystemClock.elapsedRealtime();
            } catch (Exception e) {
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("", "") + elapsed);
                StringDecoder.AdHelpers.decodeString("", "");
                SystemClock.elapsedRealtime();
            }

            RateHelper.openStore(appContext, source, listener, true);
        }
    }
}
