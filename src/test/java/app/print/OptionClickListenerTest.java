/*
 * Opens the debug screen, switches to its toasts page and taps the "no editable text" button, then
 * checks that the latest toast's text view shows the matching string.
 */
package app.print;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

@RunWith(RobolectricTestRunner.class)
public class OptionClickListenerTest {

    /** The debug toasts page: "no editable text" shows its failure toast (OptionClickListener kind 1). */
    @Test
    public void noEditableTextButtonShowsItsToast() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_toasts_page).performClick();
        // Runs the work queued on the main looper by the click, so the toasts page is showing
        // before its button is looked up.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.debug_toast_no_editable_text_found_btn).performClick();

        // The toast uses its own view, so its text is read from the view with id tv, not from the
        // toast's message.
        assertEquals(activity.getString(R.string.toast_no_editable_text),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString());
    }
}
