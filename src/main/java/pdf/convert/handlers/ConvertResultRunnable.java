package pdf.convert.handlers;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.cache.BitmapCache;
import app.insets.ActivityExtKt;
import app.tasks.MultiTaskRunnable;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import state.LoadingState;

public final class ConvertResultRunnable implements Runnable {
    public final Exception error;
    public final ArrayList result;
    public final ConvertActivity activity;

    public ConvertResultRunnable(ConvertActivity convertActivity, ArrayList arrayList, Exception exc) {
        this.activity = convertActivity;
        this.result = arrayList;
        this.error = exc;
    }

    @Override
    public final void run() {
        ConvertActivity convertActivity = this.activity;
        if (ActivityExtKt.isActivityDead(convertActivity)) {
            if (!convertActivity.visible) {
                MutableLiveData<ArrayList<BitmapCache>> cacheList = LoadingState.cacheList;
                LoadingState.loading.setValue(Boolean.FALSE);
                return;
            }
            return;
        }
        Handler handler = convertActivity.handler;
        handler.removeCallbacks(convertActivity.stateRunnable);
        // Keep the progress state visible for at least 200 ms after it started.
        long j = 0;
        if (convertActivity.startTime != 0 && System.currentTimeMillis() - convertActivity.startTime < 200) {
            j = 200 - (System.currentTimeMillis() - convertActivity.startTime);
        }
        convertActivity.startTime = 0L;
        if (convertActivity.visible) {
            convertActivity.updateProgress(100);
            if (j < 100) {
                j = 100;
            }
        }
        // The result's step (MultiTaskRunnable kind 1: its notice), then the screen takes the images.
        handler.postDelayed(new MultiTaskRunnable(1, convertActivity, this.result, this.error), j);
        ArrayList result = this.result;
        Exception error = this.error;
        handler.postDelayed(() -> convertActivity.onConvertResult(result, error), j);
    }
}
