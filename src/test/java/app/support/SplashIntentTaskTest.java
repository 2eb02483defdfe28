/*
 * Checks that SplashIntentTask, given a file list whose only entry is null, moves the splash
 * screen on to the home activity.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashIntentTaskTest {

    /** A handed-in file that can't be opened: ActivityRunnable3 kind 3 takes the launch on to the home screen. */
    @Test
    public void aFileThatCantBeOpenedGoesOnToTheHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setup starts nothing by itself, so the activity checked below can only come from the
        // task.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ArrayList<Object> files = new ArrayList<>();
        // The null entry is the file that can't be opened.
        files.add(null);
        // run is called directly on the test thread; the idle that follows runs anything it posted
        // to the main looper.
        new SplashIntentTask(files, splash, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PdfReaderHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
