package pdf.convert.handlers;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.cache.BitmapCache;
import app.insets.ActivityExtKt;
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
        // MultiTaskRunnable kind 1 (a class of mixed steps, excluded): the result step, here the
        // screen's onConvertResult.
        ArrayList result = this.result;
        Exception error = this.error;
        handler.postDelayed(() -> convertActivity.onConvertResult(result, error), j);
    }
}
