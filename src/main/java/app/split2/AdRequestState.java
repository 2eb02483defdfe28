package app.split2;

import android.app.Activity;
import android.content.Intent;

/** Brings the screen that asked for all-files access back to the front once access is granted in the settings. */
public final class AdRequestState implements Runnable {
    public final Activity activity;

    public AdRequestState(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
