package CrashReporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.json.JSONObject;

import app.model2.LayoutConfig;

import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/**
 * The app's crash reporter: hands an error to Crashlytics and appends its stack trace to the crash
 * log that feedback attaches.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** The crash log file, in the app's crash log folder. */
    public static File getCrashLogFile() {
        return new File(FileUtils.initCrashLogFolder("crash"), "crash.log");
    }

    /** A breadcrumb line kept with the next crash report. */
    public void logEvent(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void record(String message) {
        getInstance().logEvent(message);
    }

    public void recordException(Throwable error) {
        reportError(error);
    }

    /** The same report, under the name the page caches call. */
    public static void reportException(Throwable error) {
        reportError(error);
    }

    public static void reportError(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
        File log = getCrashLogFile();
        log.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
            out.println(System.currentTimeMillis() + " " + Thread.currentThread().getName());
            error.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A page-grid layout saved in the preview settings, as JSON; null for empty or unreadable text. */
    public static LayoutConfig decode(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            LayoutConfig config = new LayoutConfig();
            config.columnCount = jsonObject.optInt("columnCount", config.columnCount);
            config.rowCount = jsonObject.optInt("rowCount", config.rowCount);
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public static String encode(LayoutConfig config) {
        try {
            return new JSONObject().put("columnCount", config.columnCount).put("rowCount", config.rowCount).toString();
        } catch (Exception e) {
            return "";
        }
    }
}
