/*
 * Attaches a PagePreviewFragment to a bare FragmentActivity and sets the shared PageRepository
 * image list to check how the fragment reacts. Two entries show the strip, enable the done button
 * and give the thumbnail adapter two pages. An empty list hides the strip and disables done.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.cache.BitmapCache;
import app.callbacks4.PagePreviewFragment;
import app.imagestore.PageRepository;
import pdf.reader.pdfviewer.pdfeditor.R;

/** The page preview's picked-pages strip (ListDispatcher kind 1): it shows the picked pages and enables done; none picked hides it. */
@RunWith(RobolectricTestRunner.class)
public class PagePreviewPickedStripTest {

    @Test
    public void pickedPagesFillTheStripAndEnableDone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagePreviewFragment fragment = new PagePreviewFragment();
        // commitNow attaches the fragment synchronously, so its view and observers exist before
        // the repository value changes.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ArrayList<BitmapCache> picked = new ArrayList<>();
        picked.add(new BitmapCache());
        picked.add(new BitmapCache());
        // PageRepository.INSTANCE is a singleton, so the value set here stays for any later code
        // in the same process.
        PageRepository.INSTANCE.getAllImages().setValue(picked);
        // Idles the main looper so any work the observer posts has run before the views are read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, fragment.getListContainer().getVisibility());
        assertTrue(fragment.requireView().findViewById(R.id.page_preview_done).isEnabled());
        assertEquals(2, fragment.getThumbnailAdapter().getPages().size());

        PageRepository.INSTANCE.getAllImages().setValue(new ArrayList<>());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fragment.getListContainer().getVisibility());
        assertFalse(fragment.requireView().findViewById(R.id.page_preview_done).isEnabled());
    }
}
