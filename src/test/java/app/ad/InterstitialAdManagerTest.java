/*
 * Robolectric tests of the app.ad InterstitialAdManager on the home screen. With the test fill on,
 * a load through the app's config chain gives an ad that stays available until it is shown once;
 * with the fill off, nothing becomes available. A new singleton before each test and the fill
 * switched off after each keep the tests independent.
 */
package app.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import adconfig.AppConfig;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Before
    public void freshManager() {
        InterstitialAdManager.instance = null;
    }

    @After
    public void noFill() {
        InterstitialAd.setTestFill(false);
    }

    /**
     * The home screen, then the interstitial asked for as the tools tab's showFeaturePrompt asks for
     * it (its own memory gate reads a hidden system-service name and refuses under the test).
     */
    private static PdfReaderHomeActivity homeAskingForTheToolsInterstitial() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        // AppConfig.buildConfig supplies the unit chain for this host. Idling the main looper
        // afterwards lets the load's callbacks run, so the manager's state is settled before the
        // caller asserts.
        InterstitialAdManager.getInstance().loadAd(home, AppConfig.buildConfig(home, null), null);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void toolsInterstitialFillsThroughItsChainAndIsShownOnce() {
        InterstitialAd.setTestFill(true);
        PdfReaderHomeActivity home = homeAskingForTheToolsInterstitial();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        assertTrue(manager.isAdAvailable(home));

        // Showing uses the ad up; the idle lets the show's callbacks run before availability is
        // checked again.
        manager.showAd(home, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isAdAvailable(home)); // used up: shown once
    }

    @Test
    public void noFillLeavesNoInterstitialToShow() {
        // This test never turns the fill on, so the load through the chain ends with no ad.
        PdfReaderHomeActivity home = homeAskingForTheToolsInterstitial();
        assertFalse(InterstitialAdManager.getInstance().isAdAvailable(home));
    }
}
