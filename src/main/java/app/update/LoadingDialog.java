/*
 * Shows a full-screen dialog that the user cannot cancel, filled with the View in ItemStore.cache
 * when present, or else a looping Lottie animation. onCreate schedules a check on the main looper
 * after delayMillis. If the dialog is still showing then, the timeout listener is called and the
 * dialog is dismissed one second later unless it was closed first. dismiss swallows any Throwable,
 * so a failed dismiss only prints a stack trace.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LottieView;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class LoadingDialog extends Dialog {
    /**
     * Milliseconds from onCreate to the timeout check. The constructor argument replaces the
     * initial 1000.
     */
    public int delayMillis;
    public final ItemStore adHolder;
    /**
     * Read when the timeout fires, not when it is scheduled, so it can be set at any point before
     * then.
     */
    public TimeoutListener timeoutListener;

    public interface TimeoutListener {
        void onTimeout();
    }

    public LoadingDialog(Activity activity, int delayMillis, ItemStore itemStore) {
        super(activity, R.style.Ad_FullLoading_Dialog);
        this.delayMillis = 1000;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.delayMillis = delayMillis;
        this.adHolder = itemStore;
    }

    public final void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final synchronized void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ItemStore itemStore = this.adHolder;
        // A null store or null cache selects the built-in layout. Otherwise cache must be a View.
        if (itemStore == null || itemStore.cache == null) {
            setContentView(R.layout.ad_full_loading_layout);
            LottieView lottieView = (LottieView) findViewById(R.id.ad_full_loading_view);
            if (lottieView != null) {
                lottieView.setLottiePath("ad_full_loading.json");
                lottieView.playLooping();
            }
        } else {
            setContentView((View) itemStore.cache);
        }
        // Scheduled on every onCreate. If the dialog was already closed by the time it fires, the
        // isShowing check makes it do nothing.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LoadingDialog loadingDialog = LoadingDialog.this;
                if (loadingDialog.isShowing()) {
                    TimeoutListener timeoutListener = loadingDialog.timeoutListener;
                    if (timeoutListener != null) {
                        timeoutListener.onTimeout();
                    }
                    // (DelayedTask's kind 0: DelayedTask's other kinds need engine classes not in the tree.)
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }, 1000L);
                }
            }
        }, this.delayMillis);
    }

    @Override // android.app.Dialog
    public final void onStart() {
        try {
            // A transparent background and -1 (MATCH_PARENT) for both width and height make the
            // dialog fill the window. An exception here is printed, and the dialog still starts.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops the loading animation before the dialog closes. */
    public final void stopLoading() {
        // No view is found when cache supplied the content, and in that case nothing happens.
        LottieView lottieView = findViewById(R.id.ad_full_loading_view);
        if (lottieView != null) lottieView.cancelAnimation();
    }
}
