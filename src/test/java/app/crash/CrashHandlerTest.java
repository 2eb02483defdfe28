/*
 * Checks the app's default uncaught-exception handling. A crash on a worker thread is written to
 * the crash log and recorded by Crashlytics, while the screen and the application stay up. A crash
 * handed to the handler on the main thread finishes the screen at once. Both tests read the
 * crash-log file that Analytics exposes, so the second also shows that earlier lines survive a
 * later crash.
 */
package app.crash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import CrashReporting.Analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /** A worker's crash is logged; the screens stay (CrashHandler posts RunnableDispatcher kind 6's step, the delayed start-up work). */
    @Test
    public void uncaughtExceptionOnAWorkerWritesTheCrashLogAndKeepsTheScreens() throws Exception {
        // Starting the splash through the package's launch intent mirrors a start from the
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        RuntimeException crash = new IllegalStateException("worker crashed 4711");
        // The lambda throws this same instance, so the contains check against Crashlytics'
        // recorded exceptions can match it.
        Thread worker = new Thread(() -> {
            throw crash;
        }, "crash-worker");
        worker.start();
        // The default handler runs on the dying thread before it ends, and join waits for that
        // end, so the log can be read right away.
        worker.join();

        File log = Analytics.getCrashLogFile();
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("crash-worker"));
        assertTrue(text.contains("worker crashed 4711"));
        assertTrue(FirebaseCrashlytics.getInstance().getRecordedExceptions().contains(crash));

        // Running the main looper's queued tasks lets anything the handler posted there run before
        // the screen and application are checked.
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse(splash.isFinishing());
        assertTrue(pdf.reader.pdfviewer.pdfeditor.ReaderApplication.isInitialized());
    }

    @Test
    public void crashOnTheMainThreadClosesTheScreensAtOnceAndKeepsEarlierLogLines() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Analytics.reportError(new IllegalArgumentException("first 1"));

        // The handler is called directly with the current thread, which under Robolectric is the
        // main thread, so no real throw ends the test.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("main crashed 2"));

        // The screen must be finishing straight after the call, with no looper idle in between.
        assertTrue(splash.isFinishing());
        String text = new String(Files.readAllBytes(Analytics.getCrashLogFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("first 1"));
        assertTrue(text.contains("main crashed 2"));
    }
}
