package ads.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PangleInitNoFillTest {

    /** A Pangle slot starts the SDK first (PangleInitializer, TaskRunnable kind 1, PangleInitCallback): the stand-in's init fails, so the slot hears false and a later start may try again. */
    @Test
    public void pangleStartFailsAndIsNotLeftRunning() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        PangleInitializer.INSTANCE.initialize(activity, "app", 0, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertFalse(PangleInitializer.INSTANCE.getInitializing());
        assertFalse(PangleInitializer.INSTANCE.getInitialized());
    }
}
