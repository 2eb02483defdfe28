package app.support;

public abstract class DebouncedClickListener implements android.view.View.OnClickListener {

    public static long lastGlobalClickTime = 0;

    public long lastClickTime = 0;
    public final boolean globalThrottle;
    public DebouncedClickListener() {
        this.globalThrottle = false;
    }

    // this variant shares one throttle window across all instances
    public DebouncedClickListener(int mode) {
        this.globalThrottle = true;
    }

    @Override
    public final void onClick(android.view.View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        long last = globalThrottle ? lastGlobalClickTime : lastClickTime;
        if (now - last > 1000) {
            if (globalThrottle) {
                lastGlobalClickTime = now;
            } else {
                lastClickTime = now;
            }
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(android.view.View v);
}
