/*
 * Drives two buttons on the debug screen's dialogs page, opened through DebugPageActionsTest's
 * shared helper. One button shows a delete prompt that closes itself on a timer. The other saves a
 * page-number field and falls back to zero.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.dialog2.DeleteDialog;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugNumberInputTest {
    /** NumberInputClickListener kind 3 shows the delete prompt; LoadTask kind 10 closes it 3 s later. */
    @Test
    public void deletePromptClosesAfterThreeSeconds() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        activity.findViewById(R.id.debug_page_number_3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog);
        assertTrue(dialog.isShowing());
        // 2900 ms is just short of the 3 s delay, so the prompt must still be up. The next 200 ms
        // bring the total to 3100 ms, past the delay, and it must be gone.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    /** Kind 0 saves the typed page number; input that is no number is saved, and shown, as 0. */
    @Test
    public void nonNumericPageNumberIsSavedAsZero() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        EditText field = activity.findViewById(R.id.debug_page_number_input);
        // Text with no digits can't be parsed as a number, so the save writes 0 back into the
        // field.
        field.setText("abc");
        activity.findViewById(R.id.debug_page_number_0).performClick();
        assertEquals("0", field.getText().toString());
    }
}
