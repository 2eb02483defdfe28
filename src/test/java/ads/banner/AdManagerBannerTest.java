/*
 * Drives AdManager's load and show against one container: first two units that both fail, then a
 * failing unit ahead of one that fills, checking the pending view and how show moves it into the
 * container.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ad.config.AdConfigParser;
import ads.layout.AdLayoutConfig;
import adunit.AdUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagerBannerTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void screen() {
        // The singleton is cleared so that getInstance starts from a fresh manager, not one left
        // by another test.
        AdManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void noFill() {
        // setTestFill is static, so fill is switched off after each test to keep it from carrying
        // into later ones.
        AdView.setTestFill(false);
    }

    @Test
    public void filledBannerUnitIsShownInTheContainerAndAFailedOneHandsOnToTheNext() {
        ArrayList<AdUnit> units = new ArrayList<>();
        // Each list entry becomes one AdUnit, and the part after the prefix is the unit id:
        // "ad_m-b-first" asks for "first", as the later getAdUnitId check shows.
        AdConfigParser.INSTANCE.parseAds(activity, units, "[\"ad_m-b-first\",\"ad_m-b-second\"]", new AdLayoutConfig(0), null);
        AdManager manager = AdManager.getInstance();
        manager.load(activity, container, units);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.loaded); // both units: no fill
        assertEquals(0, container.getChildCount());

        AdView.setTestFill(true);
        units.clear();
        AdConfigParser.INSTANCE.parseAds(activity, units, "[\"ad_m-b-first\"]", new AdLayoutConfig(0), null);
        // Put at index 0 so the unit with no id is tried first and the chain has to hand on to
        // "first".
        units.add(0, new AdUnit(ads.AdType.BANNER, "ad_m-b-", new ads.extras.AdExtras(""))); // no id, no fill: it hands on
        manager.load(activity, container, units);
        shadowOf(Looper.getMainLooper()).idle();
        // In this test loaded is true when every unit failed and false when one filled and its
        // view waits in pendingView.
        assertFalse(manager.loaded);
        AdView view = (AdView) manager.pendingView;
        assertEquals("first", view.getAdUnitId());

        // show moves the pending view into the container, clears pendingView and makes that view
        // the current adView.
        manager.show(activity, container); // as the screen's listener does on onAdDismiss
        assertSame(view, container.getChildAt(0));
        assertNull(manager.pendingView);
        assertSame(view, manager.adView);
    }
}
