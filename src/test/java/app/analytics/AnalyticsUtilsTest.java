/*
 * Tests AnalyticsUtils and TrackingHelper against the FirebaseAnalytics test instance, which keeps
 * a list of logged events. Each test notes the list's size first and reads only the events added
 * after it. Setup resets the cached logging switch and EventSender's last daily-use time to -1.
 * That makes the switch be read again, and the first logged event of a test also sends a DAU
 * event.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.analytics2.TrackingHelper;

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilsTest {
    private Context context;
    private FirebaseAnalytics analytics;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        analytics = FirebaseAnalytics.getInstance(context);
        AnalyticsUtils.mCurrentLogFlag = -1;
        EventSender.lastDauTime = -1L;
    }

    /** The switch read here stays in a static: later tests' events must not find it off. */
    @After
    public void tearDown() {
        AnalyticsUtils.mCurrentLogFlag = -1;
    }

    @Test
    public void eventsReachAnalyticsWithTheirParameterAndOneDailyUseEvent() {
        // The shared analytics instance keeps earlier tests' events, so only events after this
        // count are checked.
        int before = analytics.getLoggedEvents().size();
        AnalyticsUtils.logEventWithParam(context, "open_pdf", "source", "home");
        TrackingHelper.logIfValid(context, "open_pdf", "recent");

        List<FirebaseAnalytics.Event> events = analytics.getLoggedEvents().subList(before, analytics.getLoggedEvents().size());
        // Three events arrive: the first open_pdf with its source parameter, then one DAU, then
        // TrackingHelper's open_pdf. The second open_pdf sends no further DAU.
        assertEquals(3, events.size());
        assertEquals("open_pdf", events.get(0).name);
        assertEquals("home", events.get(0).params.getString("source"));
        assertEquals("DAU", events.get(1).name);
        assertEquals("open_pdf", events.get(2).name);
    }

    @Test
    public void namesAndTextAreCutAndTheRemoteSwitchStopsLogging() {
        int before = analytics.getLoggedEvents().size();
        Bundle params = new Bundle();
        // A 150-character text value and a 50-character event name are cut to 100 and 40
        // characters.
        params.putString("text", new String(new char[150]).replace('\0', 'x'));
        AnalyticsUtils.logEvent(context, new String(new char[50]).replace('\0', 'e'), params, false);

        FirebaseAnalytics.Event event = analytics.getLoggedEvents().get(before);
        assertEquals(40, event.name.length());
        assertEquals(100, event.params.getString("text").length());

        // Resetting the flag makes the next log read the stored switch, now "0". The event is then
        // not logged, and the count stays at before + 1.
        AnalyticsUtils.mCurrentLogFlag = -1;
        PrefsHelper.getPrefs(context).edit().putString("enable_analytics", "0").commit();
        AnalyticsUtils.logEvent(context, "open_pdf", null, true);
        assertEquals(before + 1, analytics.getLoggedEvents().size());
    }
}
