package app.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import collection.SortedBuffer;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    /** A wrapped context leads to its screen; a finishing screen counts as none. */
    @Test
    public void findActivityUnwrapsContextsAndSkipsFinishingScreens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextWrapper wrapped = new ContextWrapper(new ContextWrapper(activity));
        assertSame(activity, ViewUtils.findActivity(wrapped));
        activity.finish();
        assertNull(ViewUtils.findActivity(wrapped));
    }

    /** Among equal keys the entry holding the value is found on either side; a missing value gives the complement of the end of the run. */
    @Test
    public void indexOfKeyInSortedSearchesEqualKeysBothWays() {
        SortedBuffer buffer = new SortedBuffer();
        buffer.keys = new int[] {1, 5, 5, 5, 9};
        buffer.values = new Object[] {"a", "b", "c", "d", "e"};
        buffer.size = 5;
        assertEquals(1, ViewUtils.indexOfKeyInSorted(buffer, "b", 5));
        assertEquals(3, ViewUtils.indexOfKeyInSorted(buffer, "d", 5));
        assertEquals(~4, ViewUtils.indexOfKeyInSorted(buffer, "x", 5));
        assertEquals(~1, ViewUtils.indexOfKeyInSorted(buffer, "x", 3));
    }
}
