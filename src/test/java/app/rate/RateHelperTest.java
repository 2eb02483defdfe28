package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.request.StringDecoder;
import df.RateEvent;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {

    public static final class RateEvents {
        int count;

        @Subscribe
        public void onRate(RateEvent event) {
            count++;
        }
    }

    /** The rate dialog as RateHelper opens it on the home screen; the given star, then the button. */
    private static RateEvents rate(PdfReaderHomeActivity home, int star) {
        RateEvents events = new RateEvents();
        EventBus.getDefault().register(events);
        try {
            RateHelper.showRateDialog(home, "home", null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            int[] stars = {R.id.rate_star_1, R.id.rate_star_2, R.id.rate_star_3, R.id.rate_star_4, R.id.rate_star_5};
            dialog.findViewById(stars[star - 1]).performClick();
            dialog.findViewById(R.id.rate_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        return events;
    }

    @Test
    public void fiveStarsPostTheRateEventAndGoToTheStore() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        RateEvents events = rate(home, 5);
        assertEquals(1, events.count);
        assertEquals(1, RateHelper.rateCount);
        // No Play Store here: the review flow falls back to the store page, and the rate entry goes.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertNotNull(store);
        assertNull(store.getComponent());
        assertEquals(View.GONE, home.rateEntry.getVisibility());
    }

    @Test
    public void fewerStarsOpenTheFaqWithTheRating() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        RateEvents events = rate(home, 3);
        assertEquals(0, events.count);
        Intent faq = shadowOf(home).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(3, faq.getIntExtra(StringDecoder.AdHelpers.decodeString("", ""), -1));
        assertTrue(home.rateEntry.getVisibility() == View.VISIBLE);
    }

    /** From the start the rate dialog is shown by the home's prompt chain (HomeDialogPresenter, as the home resumes) once the
     * rate counters say so (here a first session counted); the setters' keys are hidden, so the counters are set here. */
    @Test
    public void theHomesPromptChainShowsTheRateDialog() {
        RatePrefsStore.setIntPref(org.robolectric.RuntimeEnvironment.getApplication(), 1, RatePrefsStore.KEY_SESSION_COUNT);
        Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.rate_star_5));
    }
}
