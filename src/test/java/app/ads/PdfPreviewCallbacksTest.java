/*
 * Checks that building the home screen wires its banner through AdManager. The manager's listener
 * is a PdfPreviewCallbacks whose target is an AdLifecycleObserver hosted by that home screen, and
 * an ad-loaded event on the callbacks sets the observer's pendingReload flag.
 */
package app.ads;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.banner.AdLifecycleObserver;
import ads.banner.AdManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class PdfPreviewCallbacksTest {

    /** The home banner's observer hands AdManager a PdfPreviewCallbacks; an ad loaded marks the observer for a reload on the next resume. */
    @Test
    public void homeBannerEventsGoThroughPdfPreviewCallbacks() {
        // A null instance makes getInstance create a new AdManager, so the listener read below is
        // the one this home screen set.
        AdManager.instance = null;
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        // Idling runs any main-looper tasks the home screen queued while it was set up, before the
        // listener is read.
        shadowOf(Looper.getMainLooper()).idle();
        PdfPreviewCallbacks callbacks = (PdfPreviewCallbacks) AdManager.getInstance().listener;
        AdLifecycleObserver observer = (AdLifecycleObserver) callbacks.target;
        assertSame(home, observer.host);
        callbacks.onAdLoad();
        assertTrue(observer.pendingReload);
    }
}
