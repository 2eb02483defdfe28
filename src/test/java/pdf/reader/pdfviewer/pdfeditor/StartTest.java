/*
 * Robolectric tests of the app's start path. The launcher entry resolves to SplashActivity, and
 * its count-down leads to the home screen, even when the splash was covered and returns later.
 * VIEW and SEND intents carrying a PDF lead to PDFPreviewActivity with the file's path in
 * EXTRA_PATH. Files are read off the main thread, so handIn polls the main looper until both the
 * viewer start and the splash's finish have happened.
 */
package pdf.reader.pdfviewer.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.ad.AppOpenAdManager;
import adstate.CacheState;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshAdManager() {
        // The ad manager is a static singleton that lives across tests in one JVM; clearing it
        // makes the FAILED config check reflect only this test's request.
        AppOpenAdManager.instance = null;
    }

    /** Also on the manifest's minSdk (24), where the first start's version read threw (getLongVersionCode is API 28). */
    @Test
    @Config(sdk = {24, 35})
    public void launcherCountsDownAsksForTheAppOpenAdThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReaderApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Right after setup the count-down has not run, so no screen has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the paused main looper's clock by SPLASH_TIME runs the count-down's delayed
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        // the network stand-in answered no fill, and the splash went on to the home screen
        assertEquals(CacheState.FAILED, AppOpenAdManager.getInstance().config);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PdfReaderHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A splash covered when its count-down ends (the app-open ad's page, another app) opens home on its return. */
    @Test
    public void coveredSplashOpensHomeOnceBackOnScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping before the count-down ends models a splash covered by another screen when its
        // time is up.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Only coming back on screen triggers the start of the home screen that was held back.
        splash.restart().resume();
        assertEquals(PdfReaderHomeActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileOfAViewIntentGoesToItsViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pdf = new File(app.getFilesDir(), "handed.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // A PDF header and end marker are enough here; only the routing is checked, not the
            // rendering.
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        Intent next = handIn(new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)));
        assertEquals(PDFPreviewActivity.class.getName(), next.getComponent().getClassName());
        // A file URI's own path is handed on unchanged, without a copy.
        assertEquals(pdf.getPath(), next.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
    }

    @Test
    public void contentUrisFileGoesToItsViewerUnderItsDisplayName() throws Exception {
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/msf%3A1000");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The cursor gives DISPLAY_NAME at column 0 and -1 for any other column, and every
        // getString returns "report.pdf", so the copy's name can only come from this query.
        resolver.setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1; }
            @Override public String getString(int column) { return "report.pdf"; }
            @Override public void close() { }
        });
        resolver.registerInputStream(uri, new ByteArrayInputStream("%PDF-1.4\n%%EOF\n".getBytes()));

        // copied under the provider's name, not the URI's last segment "msf:1000", which the viewer and its menu showed
        Intent next = handIn(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri));
        // EXTRA_PATH names the local copy made from the content stream.
        File copy = new File(next.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
        assertEquals("report.pdf", copy.getName());
        assertEquals("%PDF-1.4\n%%EOF\n", new String(java.nio.file.Files.readAllBytes(copy.toPath()))); // what the provider holds
    }

    /** Back on the splash while it still reads a handed-in file (a large attachment): no viewer opens over the app gone back to. */
    @Test
    public void backWhileAHandedInFileIsReadOpensNoViewer() throws Exception {
        Uri uri = Uri.parse("content://mail.attachments/1");
        // The back latch holds every read until back has been pressed; the read latch opens when
        // the stream is closed, meaning the worker is done reading.
        CountDownLatch back = new CountDownLatch(1);
        CountDownLatch read = new CountDownLatch(1);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream("%PDF-1.4\n%%EOF\n".getBytes()) {
                    @Override public synchronized int read(byte[] b, int off, int len) {
                        // On interrupt the read reports end of stream (-1) instead of throwing.
                        try { back.await(); } catch (InterruptedException e) { return -1; }
                        return super.read(b, off, len);
                    }
                    @Override public void close() { read.countDown(); }
                });
        Intent view = new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // Back is pressed while the worker is still blocked in its read, before the read is
        // released.
        splash.getOnBackPressedDispatcher().onBackPressed();
        back.countDown();
        // The five-second bound makes a worker that never closes the stream fail the test instead
        // of hanging it.
        assertTrue(read.await(5, TimeUnit.SECONDS));
        Thread.sleep(300); // the worker's steps after the read
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the splash on a handed-in file; the intent it started, once it has closed. */
    public static Intent handIn(Intent intent) throws Exception {
        // setClass sends the intent to the splash whatever its action or data.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = null;
        // The worker starts the viewer, then posts the splash's finish to the main thread: wait for both.
        for (int i = 0; i < 2000 && (next == null || !splash.isFinishing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so it is only asked while
            // nothing has been captured; asking later would overwrite the intent with null.
            if (next == null) {
                next = shadowOf(splash).getNextStartedActivity();
            }
        }
        assertTrue(splash.isFinishing());
        return next;
    }
}
