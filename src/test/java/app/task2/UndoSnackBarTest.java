/*
 * Checks that show and dismiss can each be called twice without harm. show adds exactly one view
 * to the activity's content root, and a second show adds nothing. dismiss removes that view, a
 * second dismiss removes nothing more, and Companion.anyVisible follows the state throughout.
 */
package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UndoSnackBarTest {

    @Test
    public void showAddsOneOverlayAndDismissTakesItAwayOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The starting child count is recorded so the check only counts what the bar adds.
        int before = content.getChildCount();
        UndoSnackBar bar = new UndoSnackBar(activity, 0);

        bar.show();
        bar.show(); // already shown: no second overlay
        assertEquals(before + 1, content.getChildCount());
        assertTrue(UndoSnackBar.Companion.anyVisible());

        bar.dismiss();
        // A second dismiss must not remove another child; the count returns exactly to before.
        bar.dismiss();
        assertEquals(before, content.getChildCount());
        assertFalse(UndoSnackBar.Companion.anyVisible());
    }
}
