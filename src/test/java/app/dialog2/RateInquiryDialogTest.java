/*
 * Builds the rate sheet on a plain AppCompatActivity and checks its two exits. The "not really"
 * text starts MyFeedbackActivity and closes the sheet, while the close image closes it without
 * starting anything. Each test makes its own activity and sheet through the shared helper.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import CrashReporting.DialogCallback;
import app.binding.RateDialogBinding;
import app.dialog4.HomeDialogPresenter;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class RateInquiryDialogTest {

    /**
     * Makes and shows a sheet tied to the given activity, with a callback that wraps a new
     * HomeDialogPresenter and the source tag "home". It then idles the main looper so the sheet's
     * setup has run before the caller reads its views.
     */
    private static RateInquiryDialog shownSheet(AppCompatActivity activity) {
        RateInquiryDialog sheet = new RateInquiryDialog(activity, new DialogCallback(new HomeDialogPresenter(), activity), "home");
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** The home's rate sheet asks with the app's name; "not really" opens the feedback form and closes the sheet. */
    @Test
    public void notReallyOpensTheFeedbackFormAndClosesTheSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateInquiryDialog sheet = shownSheet(activity);
        // getBinding returns the base binding type, so the cast to RateDialogBinding is needed to
        // reach the sheet's named views.
        RateDialogBinding binding = (RateDialogBinding) sheet.getBinding();
        // The satisfied text is the tip string formatted with the app's name as its argument.
        assertEquals(activity.getString(R.string.fb_bottom_rate_tip2, activity.getString(R.string.app_name)),
                binding.satisfiedTv.getText().toString());

        binding.notReallyTv.performClick();
        // The click may post the activity start and the dismiss, so the looper is drained before
        // either is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MyFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(sheet.isShowing());
    }

    /** The close button only closes the sheet: no screen opens. */
    @Test
    public void closeOnlyClosesTheSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateInquiryDialog sheet = shownSheet(activity);
        assertTrue(sheet.isShowing());
        ((RateDialogBinding) sheet.getBinding()).closeImg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        // Null here means no intent was recorded at all, because nothing was taken off the queue
        // earlier in this test.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
