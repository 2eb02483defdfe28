/*
 * Robolectric tests that drive the note editor through Back, each on a freshly set-up
 * EditNoteActivity, and check whether the leave prompt shows or the screen finishes. Text goes
 * into the body or the title, and the main looper is idled so that posted work runs. The latest
 * dialog is then read back from ShadowDialog. The selection tests reach Back through the decor
 * view's pre-IME dispatch instead of onBackPressed.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.EditNoteQuitDialog;
import app.support.EditNoteConfig;
import app.support.EditNoteStateCache;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

/** Back in the note editor: a typed note asks (EditNoteQuitDialog), whose save keeps the draft and leaves; an empty one leaves. */
@RunWith(RobolectricTestRunner.class)
public class EditNoteQuitTest {

    @Test
    public void backWithATypedNoteAsksAndSaveKeepsTheDraftAndLeaves() throws Exception {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        activity.binding.contentEdit.setText("call the bank");
        // Idling runs any work the edit posted to the main thread, so the note counts as typed
        // before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        // The prompt may be shown from posted work, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditNoteQuitDialog && dialog.isShowing());
        // The screen stays open while the prompt waits for an answer.
        assertFalse(activity.isFinishing());

        // The ok button runs the lambda given through setDiscardAction (see the next test), which
        // here is the activity's own one, the one that saves.
        dialog.findViewById(R.id.dia_second_tips_ok).performClick();
        // Saving crosses threads. Each round idles the main looper, queues an empty task on the
        // cache dispatcher's executor, sleeps 50 ms and idles again. The loop stops after three
        // rounds or as soon as the activity finishes.
        for (int i = 0; i < 3 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EditNoteStateCache.INSTANCE.getDispatcher().getExecutor().execute(() -> { });
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // All three must hold after saving: the note state is marked saving, the saving preference
        // is set, and the screen is finishing.
        assertTrue(activity.getNoteState().isSaving);
        assertTrue(EditNoteConfig.Companion.getInstance().getSavingPref());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLeavePromptsButtonsRunTheLambdasItWasGiven() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        // The dialog is built directly on the activity, so its buttons are checked apart from the
        // activity's back handling.
        EditNoteQuitDialog dialog = new EditNoteQuitDialog(activity);
        // runs[0] counts discard calls and runs[1] counts cancel calls, and each click must run
        // its lambda exactly once.
        int[] runs = new int[2];
        // Each lambda returns kotlin.Unit.INSTANCE because the actions are Kotlin function types
        // called from Java.
        dialog.setDiscardAction(() -> { runs[0]++; return kotlin.Unit.INSTANCE; });
        dialog.setCancelAction(() -> { runs[1]++; return kotlin.Unit.INSTANCE; });
        dialog.show();
        dialog.findViewById(R.id.dia_second_tips_ok).performClick();
        dialog.findViewById(R.id.dia_second_tips_cancle).performClick();
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);
    }

    @Test
    public void backWithNothingTypedLeavesAtOnce() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        activity.onBackPressed();
        // No looper idle comes first: with an empty body, the screen is already finishing when
        // onBackPressed returns.
        assertTrue(activity.isFinishing());
    }

    /** Back as the window hands it to the focused editor before the keyboard (its pre-IME step). */
    private static void pressBack(EditNoteActivity activity) {
        activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling afterwards means a prompt shown through posted work is up before the caller reads
        // ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The body typed and selected: a cursor put in a bold word shows Bold (EditNoteSelectionHandler2), a word typed over
     * keeps the text before it (TextChangeHandler), and Back while the selection menu shows asks (EditNoteBackFallbackHandler).
     */
    @Test
    public void aNoteTypedSelectedAndLeftWithBackAsks() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.requestFocus();
        body.append("Hello world");
        // Bold covers characters 0 to 5, "Hello". A caret at 2 sits inside the span and a caret at
        // 8, in "world", sits outside it, so the bold button turns on and then off.
        body.getText().setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        body.setSelection(2);
        assertTrue(activity.binding.boldButton.isSelected());
        body.setSelection(8);
        assertFalse(activity.binding.boldButton.isSelected());

        // Replacing 6 to 11 turns "world" into "there", yet pendingEditable must still hold the
        // text from before the change.
        body.getText().replace(6, 11, "there");
        assertEquals("Hello world", activity.pendingEditable.toString());

        body.setSelection(0, 5);
        // The floating action mode is started by hand with the editor's own custom callback, which
        // is what brings up the secondary menu.
        body.startActionMode(body.getCustomSelectionActionModeCallback(), ActionMode.TYPE_FLOATING);
        assertTrue(activity.secondaryMenu.isActionModeShowing());
        // No dialog is showing yet, so the one found after pressBack is the one Back brought up.
        assertEquals(null, ShadowDialog.getLatestDialog());
        pressBack(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditNoteQuitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The title typed and selected: its range is kept (EditNoteRangeListener) and Back while its menu shows asks (EditNoteBackHandler). */
    @Test
    public void aTitleSelectedAndLeftWithBackAsks() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText title = activity.binding.titleEdit;
        title.requestFocus();
        title.append("Shopping list");
        // Selecting 0 to 8 covers "Shopping", and the activity must keep that range in
        // selectionStart and selectionEnd.
        title.setSelection(0, 8);
        assertEquals(0, activity.selectionStart);
        assertEquals(8, activity.selectionEnd);

        title.startActionMode(title.getCustomSelectionActionModeCallback(), ActionMode.TYPE_FLOATING);
        pressBack(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditNoteQuitDialog);
        assertFalse(activity.isFinishing());
    }
}
