package pdf.reader.pdfviewer.pdfeditor;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the process-wide context that the code reaches through
 * getAppContext()/getInstance(), and runs the one-time start-up work once.
 */
public class ReaderApplication extends Application {
    public static ReaderApplication instance;
    private static boolean initialized;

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
    }
}
