package pdf.reader.pdfviewer.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ad.AppOpenAdManager;
import adstate.CacheState;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshAdManager() {
        AppOpenAdManager.instance = null;
    }

    @Test
    public void launcherCountsDownAsksForTheAppOpenAdThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReaderApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        // the network stand-in answered no fill, and the splash went on to the home screen
        assertEquals(CacheState.FAILED, AppOpenAdManager.getInstance().config);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PdfReaderHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fileOfAViewIntentGoesToItsViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getFilesDir(), "handed.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();

        Intent next = null;
        // The worker starts the viewer, then posts the splash's finish to the main thread: wait for both.
        for (int i = 0; i < 200 && (next == null || !splash.isFinishing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (next == null) {
                next = shadowOf(splash).getNextStartedActivity();
            }
        }
        assertEquals(PDFPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf.getPath(), next.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
        assertTrue(splash.isFinishing());
    }
}
