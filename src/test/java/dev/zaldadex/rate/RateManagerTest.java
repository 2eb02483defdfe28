/*
 * Exercises the rating dialog built by RateManager.showRate, with a Recorder listener that logs
 * every callback as a string. The show helper builds the dialog with the flags false and true,
 * shows it and idles the main looper, so each test starts from a showing dialog whose Show event
 * was sent. Five stars enable the rate button and lead to rateUs5, a closed dialog and a store
 * intent for the app's own package. Four stars tapped twice fall back to three, which goes to
 * feedback3 with no activity started. Under an Indonesian default locale, showRate returns null.
 */
package dev.zaldadex.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dev.zaldadex.rate.listeners.RateListener;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {

    /**
     * Keeps the calls in order as strings; sendEvent records only the category and action, so the
     * label never takes part in the checks.
     */
    static final class Recorder implements RateListener {
        final List<String> calls = new ArrayList<>();

        @Override public void cancelDialog() { calls.add("cancel"); }
        @Override public void dismissDialog() { calls.add("dismiss"); }
        @Override public void feedback(int stars) { calls.add("feedback" + stars); }
        @Override public void rateUs(int stars) { calls.add("rateUs" + stars); }
        @Override public void sendEvent(String c, String a, String l) { calls.add("event:" + c + "/" + a); }
        @Override public void sendException(Throwable t) { calls.add("exception"); }
    }

    private Dialog show(Activity activity, Recorder recorder) {
        // showRate can return null, as the locale test shows, so this assertion stops the test
        // here rather than letting it fail later on a null dialog.
        Dialog dialog = new RateManager(activity, false, true).showRate(activity, recorder);
        assertNotNull(dialog);
        // The test shows the dialog itself, then idles the looper so queued work runs before the
        // views are read.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void fiveStarsRateUsAndOpenTheStore() {
        Activity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        Recorder recorder = new Recorder();
        Dialog dialog = show(activity, recorder);
        assertTrue(recorder.calls.contains("event:AppRate_new/Show"));
        // The rate button stays disabled until a star is picked.
        assertFalse(dialog.findViewById(R.id.rate_button).isEnabled());

        dialog.findViewById(R.id.rate_star_5).performClick();
        assertTrue(dialog.findViewById(R.id.rate_button).isEnabled());
        dialog.findViewById(R.id.rate_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.calls.contains("rateUs5"));
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                store.getDataString());
    }

    @Test
    public void fewerStarsGoToFeedbackAndATapAgainTakesAStarBack() {
        Activity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        Recorder recorder = new Recorder();
        Dialog dialog = show(activity, recorder);

        dialog.findViewById(R.id.rate_star_4).performClick();
        // A second tap on the same star takes one away, so 4 becomes 3, which is what feedback3
        // asserts below.
        dialog.findViewById(R.id.rate_star_4).performClick();
        dialog.findViewById(R.id.rate_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With 3 stars the listener must get feedback and must not get rateUs.
        assertTrue(recorder.calls.contains("feedback3"));
        assertFalse(recorder.calls.contains("rateUs3"));
        // A low rating must start no activity at all, so no store intent either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noDialogForAnIndonesianLocale() {
        // The default locale is process-wide, so it is saved here and restored in finally to keep
        // it for later tests.
        Locale saved = Locale.getDefault();
        try {
            Activity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
            // The locale is set after the activity is built, so only showRate runs under the
            // Indonesian locale.
            Locale.setDefault(new Locale("in", "ID"));
            assertNull(new RateManager(activity, false, true).showRate(activity, new Recorder()));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
