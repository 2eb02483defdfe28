/*
 * Feeds synthetic window insets to EditNoteActivity's root view. It checks that the activity
 * tracks keyboard visibility in keyboardShown and clears formatPanelOpen when the keyboard goes
 * away. Insets are dispatched directly through ViewCompat, so no real keyboard or layout pass is
 * involved.
 */
package app.callbacks3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

/** The note editor follows the keyboard through its insets listener (PreviewInsetsListener). */
@RunWith(RobolectricTestRunner.class)
public class NoteKeyboardInsetsTest {

    /**
     * Builds insets with only the IME type set. With keyboard true the IME is visible with a 600
     * px bottom inset; otherwise it is hidden with a zero inset. A listener reading either the
     * visibility or the height therefore sees the same state.
     */
    private static WindowInsetsCompat insets(boolean keyboard) {
        int ime = WindowInsetsCompat.Type.ime();
        return new WindowInsetsCompat.Builder()
                .setInsets(ime, Insets.of(0, 0, 0, keyboard ? 600 : 0))
                .setVisible(ime, keyboard)
                .build();
    }

    @Test
    public void theKeyboardGoingAwayClosesTheFormatPanel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();

        ViewCompat.dispatchApplyWindowInsets(activity.binding.getRoot(), insets(true));
        assertTrue(activity.keyboardShown);

        // The flag is forced on by hand, so the following dispatch alone must be what clears it.
        activity.formatPanelOpen = true;
        ViewCompat.dispatchApplyWindowInsets(activity.binding.getRoot(), insets(false));
        assertFalse(activity.keyboardShown);
        assertFalse(activity.formatPanelOpen);
    }
}
