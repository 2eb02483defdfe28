package app.dispatch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model2.PreviewSettings;
import app.support.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class DailyRefreshTaskTest {
    @Test
    public void stampsTheMinuteCountsRunsAndClearsTheStampOnceADayHasPassed() {
        UserPrefs.instance = null;
        SharedPreferences prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication()).prefs;
        DailyRefreshTask task = new DailyRefreshTask(1);

        task.run();
        long stamp = prefs.getLong(PreviewSettings.KEY_LAST_TIME, -1L);
        assertTrue(stamp > 0);
        assertEquals(1, prefs.getInt(PreviewSettings.LAYOUT_KEY, 0));

        task.run();
        assertEquals(stamp, prefs.getLong(PreviewSettings.KEY_LAST_TIME, -1L));
        assertEquals(2, prefs.getInt(PreviewSettings.LAYOUT_KEY, 0));

        // a day and a minute later the count is reported and the stamp cleared; the run is not counted
        prefs.edit().putLong(PreviewSettings.KEY_LAST_TIME, stamp - 1441).commit();
        task.run();
        assertEquals(-1L, prefs.getLong(PreviewSettings.KEY_LAST_TIME, -1L));
        assertEquals(2, prefs.getInt(PreviewSettings.LAYOUT_KEY, 0));
    }
}
