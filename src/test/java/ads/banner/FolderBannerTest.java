/*
 * Opens FolderInternalActivity on a folder under the app's files directory and checks its banner
 * container through AdManager. The container stays hidden while nothing fills and shows a filled
 * banner. No request is made while billing reports ready, and the next resume makes one once it no
 * longer does.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;

import ad.config.AdConfigParser;
import ads.layout.AdLayoutConfig;
import adunit.AdUnit;
import app.billing.config.BillingConfig;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderBannerTest {

    /**
     * Both switches are static, so each test's fill and billing state is reset before the next
     * test runs.
     */
    @After
    public void noFill() {
        AdView.setTestFill(false);
        BillingConfig.INSTANCE.setReady(false);
    }

    private static ActivityController<FolderInternalActivity> openFolder() {
        // The folder is created first so the screen opens a real directory; mkdirs does nothing
        // when it is already there.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Banner");
        dir.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, dir.getPath());
        // setup runs create, start and resume, so the returned screen has already made its banner
        // request.
        return Robolectric.buildActivity(FolderInternalActivity.class, intent).setup();
    }

    /** The folder screen's banner observer asks on resume; no fill keeps its container hidden, a filled unit shows in it. */
    @Test
    public void folderScreenShowsItsBannerOnlyOnceOneIsLoaded() {
        // Cleared so the screen creates a fresh manager, which getInstance below then returns for
        // inspection.
        AdManager.instance = null;
        FolderInternalActivity activity = openFolder().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(R.id.folder_ad_container);
        AdManager manager = AdManager.getInstance();
        assertTrue(manager.loaded); // the unit table's ids are hidden: no fill
        // With no banner the container is GONE, not merely empty.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // A unit that fills: the observer's listener puts the banner in the container and shows it.
        AdView.setTestFill(true);
        ArrayList<AdUnit> units = new ArrayList<>();
        // One unit whose id after the prefix is "folder", the id the getAdUnitId check below
        // expects.
        AdConfigParser.INSTANCE.parseAds(activity, units, "[\"ad_m-b-folder\"]", new AdLayoutConfig(0), null);
        manager.load(activity, container, units);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(manager.adView, container.getChildAt(0));
        assertEquals("folder", ((AdView) manager.adView).getAdUnitId());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    /** A paid user's folder screen asks for no banner; once unpaid, the next resume asks. */
    @Test
    public void paidUserGetsNoFolderBanner() {
        AdManager.instance = null;
        // Billing is ready before the screen opens, so the very first resume already sees a paid
        // user; fill is on, so any request made would have filled.
        BillingConfig.INSTANCE.setReady(true);
        AdView.setTestFill(true);
        ActivityController<FolderInternalActivity> screen = openFolder();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager manager = AdManager.getInstance();
        // No listener and loaded false together show that no request was made at all, not that one
        // failed.
        assertNull(manager.listener);
        assertFalse(manager.loaded);
        assertEquals(View.GONE, screen.get().findViewById(R.id.folder_ad_container).getVisibility());

        BillingConfig.INSTANCE.setReady(false);
        // pause then resume repeats the resume step, the point where the observer checks billing
        // again.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.listener);
        assertTrue(manager.loaded);
    }
}
