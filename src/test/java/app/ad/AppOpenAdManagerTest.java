/*
 * Robolectric tests of AppOpenAdManager, the singleton that loads and shows the app-open ad. Each
 * test starts from a new singleton and ends with the AppOpenAd test fill switched off, so a fill
 * set in one test cannot leak into the next. The tests drive the manager from the splash screen or
 * a home-screen host. They run the main looper so the queued load callbacks fire, then read the
 * manager's config state, held ad and load time directly.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import ad.config.AdConfigParser;
import ads.layout.AdLayoutConfig;
import adstate.CacheState;
import adunit.AdUnit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {
    @Before
    public void freshManager() {
        // Clearing the static instance makes getInstance build a new manager, so a held ad, config
        // or loadTime left by an earlier test cannot decide this one.
        AppOpenAdManager.instance = null;
    }

    @After
    public void noFill() {
        // The fill switch is static on AppOpenAd; turning it off after each test keeps later
        // tests, which expect no fill, from receiving an ad.
        AppOpenAd.setTestFill(false);
    }

    @Test
    public void filledAdShowsOnceOnTheSplashAndIsUsedUp() {
        AppOpenAd.setTestFill(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling for the splash's minimum time runs every main-looper task due by then, including
        // the ad load, its show and close, and the splash's own timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MIN_TIME));
        AppOpenAdManager manager = AppOpenAdManager.getInstance();
        // shown and used up; its close sent the launch on before the count-down's end
        assertEquals(CacheState.LOADED, manager.config);
        assertNull(manager.ad);
        assertEquals(PdfReaderHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadedAdIsNotShownOnceItsCacheTimeIsOver() {
        AppOpenAd.setTestFill(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAdManager manager = AppOpenAdManager.getInstance();
        assertTrue(manager.isAdAvailable(splash));

        // Moving loadTime back 31 minutes makes the held ad older than its cache time, so the next
        // availability check rejects it and also drops it, as the null ad below shows.
        manager.loadTime -= Duration.ofMinutes(31).toMillis(); // loaded 31 minutes ago
        assertFalse(manager.isAdAvailable(splash));
        assertNull(manager.ad);
        // With no ad left to show, the splash still moves on to its next activity once its minimum
        // time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MIN_TIME));
        assertTrue(manager.canShow(splash)); // never shown
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mediationConfigChainIsWalkedToNoFill() {
        ActivityController<PdfReaderHomeActivity> screen = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        PdfReaderHomeActivity host = screen.get();
        ArrayList<AdUnit> chain = new ArrayList<>();
        // Only two of the four entries become units: the one without the prefix and the one with
        // an empty id after its prefix are left out, and the remaining ones keep their order.
        AdConfigParser.INSTANCE.parseAds(host, chain, "[\"ad_m-o-first\", \"x-skipped\", \"ad_m-o-\", \"ad_m-o-second\"]",
                new AdLayoutConfig(0), null);
        assertEquals(2, chain.size());
        assertEquals("second", chain.get(1).config.id);

        // Clearing the log first means only failures from this load are counted.
        ShadowLog.clear();
        AppOpenAdManager.getInstance().loadAd(host, chain, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CacheState.FAILED, AppOpenAdManager.getInstance().config);
        long failures = ShadowLog.getLogsForTag("AdHolder").stream()
                .filter(line -> line.msg.contains("onAdFailedToLoad")).count();
        // Two failures, one for each unit of the chain, show that the manager asks every unit
        // before it settles on FAILED.
        assertEquals(2, failures);
        screen.pause().stop().destroy();
    }
}
