/*
 * Checks the consent step of the home screen's prompt chain. waitingForm marks a form as pending
 * and installs a fallback that counts step endings in finished. The home test replaces the form
 * display with a stub that records each activity and dismiss listener. It shows the form once,
 * ends the step when the listener fires, and skips the form after a pause and resume. The direct
 * test calls ConsentPrompt.tryShow before any status is set, then with UNKNOWN status and no form;
 * @After restores the status, flag and manager fields.
 */
package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.consent.ConsentManager;
import app.filewatch.FileScanner;
import app.model2.PreviewSettings;
import app.support.UserPrefs;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentPromptTest {
    /**
     * Activities the stub form was shown on, in order.
     */
    private final List<Activity> shownOn = new ArrayList<>();
    /**
     * Dismiss listeners the stub received, so a test can close the form itself.
     */
    private final List<ConsentForm.OnConsentFormDismissedListener> heard = new ArrayList<>();
    /**
     * Counts fallback calls, each of which marks the consent step as ended.
     */
    private int finished;

    /**
     * Sets the pending flag and makes the manager's fallback increment finished.
     */
    private void waitingForm() {
        CollectionUtils.pendingFlag = true;
        ConsentManager.getInstance().fallbackHandler = () -> finished++;
    }

    private static void idle() throws InterruptedException {
        // Waits up to 1000 × 20 ms, about 20 seconds, while the file scanner is running, then
        // drains the main looper.
        for (int i = 0; i < 1000 && FileScanner.getInstance().running.get(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void reset() {
        ConsentInformation.setTestConsentStatus(ConsentInformation.ConsentStatus.NOT_REQUIRED);
        CollectionUtils.pendingFlag = false;
        ConsentManager.getInstance().consentForm = null;
        ConsentManager.getInstance().fallbackHandler = null;
    }

    @Test
    public void homePromptChainShowsTheWaitingConsentFormOnceAndItsCloseEndsTheStep() throws Exception {
        // REQUIRED status makes the chain's consent step try to show the form.
        ConsentInformation.setTestConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        waitingForm();
        ConsentManager.getInstance().consentForm = (activity, listener) -> {
            shownOn.add(activity);
            heard.add(listener);
        };
        ActivityController<PdfReaderHomeActivity> home = Robolectric.buildActivity(PdfReaderHomeActivity.class);
        // The dark-mode offer (the chain's first step) was made already.
        UserPrefs.getInstance(home.get()).putBoolean3(PreviewSettings.COUNT_KEY_PREFIX, true);
        home.setup();
        idle();
        assertEquals(1, shownOn.size());
        assertSame(home.get(), shownOn.get(0));
        // Firing the recorded listener with a null error calls the fallback once, ending the step.
        heard.get(0).onConsentFormDismissed(null);
        assertEquals(1, finished);

        // Shown once a session: the home screen coming back runs the chain without it.
        home.pause().resume();
        // Resuming runs the chain again; the count staying at 1 shows the form is not offered
        // twice in one session.
        idle();
        assertEquals(1, shownOn.size());
    }

    @Test
    public void consentNotRequiredShowsNothingAndAMissingFormEndsTheStepAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        waitingForm();
        ConsentPrompt notRequired = new ConsentPrompt();
        // tryShow returns false and sets handled without calling the fallback.
        assertFalse(notRequired.tryShow(activity));
        assertTrue(notRequired.handled);
        assertEquals(0, finished);

        ConsentInformation.setTestConsentStatus(ConsentInformation.ConsentStatus.UNKNOWN);
        ConsentPrompt noForm = new ConsentPrompt();
        // With UNKNOWN status and no form set, tryShow returns true and ends the step at once
        // through the fallback. A second call returns false and does not call the fallback again.
        assertTrue(noForm.tryShow(activity));
        assertEquals(1, finished);
        assertFalse(noForm.tryShow(activity));
        assertEquals(1, finished);
    }
}
