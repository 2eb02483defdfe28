package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.EditNoteQuitDialog;
import app.support.EditNoteConfig;
import app.support.EditNoteStateCache;
import pdf.reader.pdfviewer.pdfeditor.R;

/** Back in the note editor: a typed note asks (EditNoteQuitDialog), whose save keeps the draft and leaves; an empty one leaves. */
@RunWith(RobolectricTestRunner.class)
public class EditNoteQuitTest {

    @Test
    public void backWithATypedNoteAsksAndSaveKeepsTheDraftAndLeaves() throws Exception {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        activity.binding.contentEdit.setText("call the bank");
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EditNoteQuitDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.dia_second_tips_ok).performClick();
        for (int i = 0; i < 3 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            EditNoteStateCache.INSTANCE.getDispatcher().getExecutor().execute(() -> { });
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getNoteState().isSaving);
        assertTrue(EditNoteConfig.Companion.getInstance().getSavingPref());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNothingTypedLeavesAtOnce() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
