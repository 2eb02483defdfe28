package app.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import ads.request.StringDecoder;

import app.insets.PermissionExtKt;
import app.operate.RateDialogListener;
import app.support.LogHelper;

import f6.ReviewInfo;
import f6.ReviewManager;
import f6.ReviewResultReceiver;

import h5.ReviewTask;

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
        if (task.p()) {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("", "") + elapsed);
            StringDecoder.AdHelpers.decodeString("", "");
            SystemClock.elapsedRealtime();

            Activity activity = PermissionExtKt.findActivity(appContext);
            if (activity == null) return;

            ReviewInfo reviewInfo = (ReviewInfo) task.m();
            if (reviewInfo == null) {
                RateHelper.openStore(appContext, source, listener, true);
                return;
            }

            ReviewTask flowTask;
            if (reviewInfo.d()) {
                flowTask = Tasks.e(null);
            } else {
                // Launches the review flow through the Play Core wrapper activity
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.c());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.b, taskCompletionSource));
                activity.startActivity(intent);
                flowTask = taskCompletionSource.a;
            }

            flowTask.c(new ReviewFallbackListener(startTime, appContext, source, rateMode, listener));
        } else if (task.n()) {
            StringDecoder.AdHelpers.decodeString("", "");
        } else {
            try {
                Exception exception = task.l();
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
