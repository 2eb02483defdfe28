/*
 * Robolectric tests of the feedback screen. Each test builds the screen and fills its text box.
 * Some tests tick a reason in the reason list or tap the rating stars. The tests then check what
 * submit and back do: the send intent they start, the warning, and whether the screen finishes.
 * Reasons are ticked and photos added before submit is clicked, because submit reads them only
 * when it is clicked.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class MyFeedbackActivityTest {

    /**
     * setup() runs create, start and resume, and visible() attaches the window so that clicks
     * reach the views. Idling the main looper lets work posted during startup run before a test
     * reads the list rows.
     */
    private MyFeedbackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFeedbackActivity.class);
        MyFeedbackActivity activity = Robolectric.buildActivity(MyFeedbackActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void feedbackWithAPhotoAndAReasonStartsTheSendIntentWithTheAttachment() throws Exception {
        MyFeedbackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_input)).setText("The first page stays blank");
        RecyclerView reasons = activity.findViewById(R.id.rv_reason);
        // Clicking the first row ticks a reason. Without a ticked reason, submit only shows the
        // warning, as the second test checks.
        reasons.getChildAt(0).performClick();
        // A picked photo (the resolver's schemes are hidden strings, so it is put in the list as a pick would).
        File photo = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The path goes straight into the list that getPhotoPaths returns, the same list that
        // submit reads its attachments from.
        activity.getPhotoPaths().add(photo.getAbsolutePath());

        View submit = activity.findViewById(R.id.tv_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        // FLAG_ACTIVITY_NEW_TASK is checked with a bit mask because other flags may be set on the
        // intent as well.
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ArrayList<Uri> attachments = sent.getParcelableArrayListExtra("");
        // The expected value is whatever FileUtils.getFileUri builds for the same file, so this
        // check holds whatever form that URI takes.
        assertTrue(attachments.contains(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getFileUri(activity, photo)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortTextOrNoReasonIsRefused() {
        MyFeedbackActivity activity = open();
        EditText input = activity.findViewById(R.id.et_input);
        View submit = activity.findViewById(R.id.tv_submit);
        // This short text, padded with spaces, keeps submit disabled. The longer text below
        // enables it.
        input.setText("   abc  ");
        assertFalse(submit.isEnabled());

        input.setText("Long enough text");
        assertTrue(submit.isEnabled());
        // No reason is ticked here, so the click must only show the warning: no intent is started
        // and the screen stays open.
        submit.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_warning).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** A theme switch (or a return after the process died) makes the form again with a reason ticked. */
    @Test
    public void aFormMadeAgainWithAReasonTickedStillSends() {
        ActivityController<MyFeedbackActivity> controller = Robolectric.buildActivity(MyFeedbackActivity.class).setup().visible();
        ((RecyclerView) controller.get().findViewById(R.id.rv_reason)).getChildAt(0).performClick();
        // recreate() replaces the activity instance, and get() then returns the new one. The
        // earlier instance must not be used after this point.
        controller.recreate();
        MyFeedbackActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_input)).setText("The first page stays blank");
        ((RecyclerView) activity.findViewById(R.id.rv_reason)).getChildAt(0).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A star's tap gives that rating and lights the stars up to it; a tap on the top star takes one off; Back leaves. */
    @Test
    public void aStarsTapGivesItsRatingAndBackLeaves() {
        MyFeedbackActivity activity = open();
        activity.findViewById(R.id.fb_star_4).performClick(); // listeners2.ClickListener kind 1
        assertEquals(4, activity.rating);
        assertTrue(activity.findViewById(R.id.fb_star_1).isSelected());
        assertTrue(activity.findViewById(R.id.fb_star_4).isSelected());
        assertFalse(activity.findViewById(R.id.fb_star_5).isSelected());
        // Star 4 is now the top lit star, so tapping it takes one off: the rating goes from 4 to 3
        // and star 4 is no longer selected.
        activity.findViewById(R.id.fb_star_4).performClick();
        assertEquals(3, activity.rating);
        assertFalse(activity.findViewById(R.id.fb_star_4).isSelected());
        activity.findViewById(R.id.fb_star_3).performClick(); // MultiClickListener kind 1 (it read the ticked reasons)
        // At rating 3, star 3 is the top lit star, so its tap also takes one off: 3 becomes 2, not
        // 3.
        assertEquals(2, activity.rating);

        activity.findViewById(R.id.fb_back).performClick(); // app.dialogs.ClickHandler kind 3
        assertTrue(activity.isFinishing());
    }
}
