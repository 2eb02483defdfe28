/*
 * Robolectric tests of the app.ads2 InterstitialAdManager and AdDisplayGate. A helper stores a use
 * count of one and then loads on the home screen. The tests check four cases: a fill is shown once
 * after the lock tool sets a password and is then released; a fill past its lifetime is dropped
 * unshown; with no fill every unit of the table fails in turn; and without a stored use nothing is
 * loaded. After each test the fill is switched off and the singleton cleared.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import app.cache.ListMode;
import app.pdffiles.FileItem;
import app.rate.RatePrefsStore;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

/** The full-screen interstitial (app.ads2): its unit table, the fill's lifetime and AdDisplayGate. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdManagerTest {
    @After
    public void reset() {
        InterstitialAd.setTestFill(false);
        InterstitialAdManager.instance = null;
    }

    /** The manager's load on the home screen after one counted use (it waits for more uses than the minimum). */
    private static InterstitialAdManager loadedOn(PdfReaderHomeActivity home) {
        // Storing a count of one under KEY_COUNT is what allows load to ask for an ad;
        // withoutUseNothingIsAskedFor skips this step and ends with no ad.
        RatePrefsStore.setIntPref(home, 1, RatePrefsStore.KEY_COUNT);
        InterstitialAdManager manager = InterstitialAdManager.getInstance(home);
        manager.load(home);
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    private static PdfReaderHomeActivity home() {
        return Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
    }

    @Test
    public void aFillIsShownOnceWhenTheLockToolFinishesAndReleasedWhenClosed() throws Exception {
        InterstitialAd.setTestFill(true);
        PdfReaderHomeActivity home = home();
        InterstitialAdManager manager = loadedOn(home);
        assertTrue(manager.isExpired(home)); // loaded and within its lifetime

        // A one-page PDF for the lock tool to protect.
        File file = PDFPreviewActivityTest.makePdf("ad.pdf", null, "one");
        FileItem item = new FileItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        PDFChooseActivity lock = Robolectric.buildActivity(PDFChooseActivity.class,
                new Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.LOCK)).setup().get();
        lock.addPassword(item);
        lock.dialogCallback.onPasswordSubmitted("4321", item, false);
        // The show and close finish off the test thread, so the loop sleeps and idles the main
        // looper until the ad is released, for at most 2000 rounds of 10 ms, about 20 seconds.
        for (int i = 0; i < 2000 && manager.ad != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(manager.ad); // shown, closed, and released by the home screen
        // With the ad used up, the gate has nothing to show for the lock placement.
        assertFalse(AdDisplayGate.showAdForPlacement("lock", lock));
    }

    @Test
    public void aFillPastItsLifetimeIsDroppedUnshown() {
        InterstitialAd.setTestFill(true);
        PdfReaderHomeActivity home = home();
        InterstitialAdManager manager = loadedOn(home);
        // Moving loadTime back 31 minutes puts the fill one minute past its 30-minute lifetime, so
        // the gate's check for the compress placement drops it rather than showing it.
        manager.loadTime -= 31 * 60 * 1000L; // the lifetime is 30 minutes
        assertFalse(AdDisplayGate.showAdForPlacement("compress", home));
        assertNull(manager.ad);
    }

    /** With no fill every AdMob unit of the picked table is asked in turn (here a country table: primary, two floors, fallback), then the request ends with nothing to show. */
    @Test
    public void noFillWalksTheWholeUnitTable() {
        PdfReaderHomeActivity home = home();
        // Clearing the log leaves only this load's failures to be counted.
        ShadowLog.clear();
        InterstitialAdManager manager = loadedOn(home);
        // When the walk through the table ends, the manager is no longer loading and holds no
        // usable fill.
        assertFalse(manager.loading);
        assertFalse(manager.isExpired(home));
        long failures = ShadowLog.getLogsForTag("AdHolder").stream()
                .filter(line -> line.msg.contains("onAdFailedToLoad")).count();
        assertEquals(4, failures);
    }

    @Test
    public void withoutUseNothingIsAskedFor() {
        PdfReaderHomeActivity home = home();
        // The fill is on, so a null ad below comes from the missing use count and not from a lack
        // of fill.
        InterstitialAd.setTestFill(true);
        InterstitialAdManager manager = InterstitialAdManager.getInstance(home);
        manager.load(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.ad);
        assertFalse(InterstitialAdManager.canShowAd());
    }
}
