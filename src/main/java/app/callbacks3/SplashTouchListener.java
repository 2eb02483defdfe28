package app.callbacks3;

import android.view.MotionEvent;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

public final class SplashTouchListener implements View.OnTouchListener {
    public final SplashActivity activity;

    public SplashTouchListener(SplashActivity act) {
        this.activity = act;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SplashActivity.Companion unused = SplashActivity.Companion;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.getTouchTracker().markTouched(System.currentTimeMillis());
            activity.onSplashTouched();
        }
        return false;
    }
}
