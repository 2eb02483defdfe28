/*
 * isVisible asks a lifecycle owner for its lifecycle state and falls back on window focus for any
 * other activity. Tracker adds each activity to ReaderApplication.CURRENT_COMMON_PREFS when it is
 * created and removes it when it is destroyed, and it acts only once it is registered with the
 * Application.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

/** Whether an activity is on screen, and the list of the app's live activities kept for it. */
public final class Visibility {
    private Visibility() {
    }

    public static boolean isVisible(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            // STARTED or any later state counts as visible, so a started but paused activity still
            // returns true.
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }
        // Without a lifecycle, an activity that is shown but lacks window focus, such as one under
        // a dialog, returns false.
        return activity.hasWindowFocus();
    }

    /** Keeps ReaderApplication.CURRENT_COMMON_PREFS: each activity from its creation to its end. */
    public static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ReaderApplication.CURRENT_COMMON_PREFS.add(activity);
            // Passes each new activity's configuration to ReaderApplication.readNightMode.
            ReaderApplication.readNightMode(activity.getResources().getConfiguration());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ReaderApplication.CURRENT_COMMON_PREFS.remove(activity);
        }

        /**
         * These callbacks do nothing, so the list changes only at creation and destruction.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
