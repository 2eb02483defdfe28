package pdf.reader.pdfviewer.pdfeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import app.ui.Visibility;

/**
 * The app's Application: keeps the process-wide context that the code reaches through
 * getAppContext()/getInstance(), and runs the one-time start-up work once.
 */
public class ReaderApplication extends Application {
    public static ReaderApplication instance;
    public static pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTask compressTask;
    private static boolean initialized;

    /** The app's live activities, oldest first (kept by Visibility.Tracker). */
    public static final ArrayList<Activity> CURRENT_COMMON_PREFS = new ArrayList<>();

    public static ReaderApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The start-up work that may wait for the first screen: run once per process. */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new Visibility.Tracker());
    }
}
