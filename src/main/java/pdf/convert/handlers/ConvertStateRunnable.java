package pdf.convert.handlers;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.cache.BitmapCache;
import app.insets.ActivityExtKt;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity;
import state.LoadingState;

public final class ConvertStateRunnable implements Runnable {
    public final ConvertActivity activity;
    public final int kind;

    public ConvertStateRunnable(ConvertActivity convertActivity, int i) {
        this.kind = i;
        this.activity = convertActivity;
    }

    @Override
    public final void run() {
        ConvertActivity convertActivity = this.activity;
        switch (this.kind) {
            case 0:
                String tag = ConvertActivity.TAG;
                if (convertActivity.isAlive()) {
                    convertActivity.finishConversion();
                    break;
                }
                break;
            default:
                if (ActivityExtKt.isActivityDead(convertActivity)) {
                    if (!convertActivity.visible) {
                        MutableLiveData<ArrayList<BitmapCache>> cacheList = LoadingState.cacheList;
                        LoadingState.loading.setValue(Boolean.TRUE);
                        break;
                    }
                } else {
                    if (!convertActivity.visible) {
                        MutableLiveData<ArrayList<BitmapCache>> cacheList = LoadingState.cacheList;
                        LoadingState.loading.setValue(Boolean.TRUE);
                    }
                    // Restart the timer and show the progress state after a short delay.
                    convertActivity.startTime = 0L;
                    convertActivity.handler.postDelayed(convertActivity.stateRunnable, 200L);
                    break;
                }
                break;
        }
    }
}
