package app.callbacks3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

/** The note editor's Save button (ClickDispatcher kind 0): the note is kept, the format sheet opens and its pick writes the PDF. */
@RunWith(RobolectricTestRunner.class)
public class NoteSaveButtonTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveButtonOpensTheFormatSheetWhosePickWritesThePdf() {
        // Registers 100,000 blocks as total, free and available for the data directory, so any
        // StatFs space check made before writing sees free room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000); // room for the save
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra(EditNoteActivity.EXTRA_PATH, folder.getRoot().getAbsolutePath());
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        activity.binding.titleEdit.setText("Todo");
        activity.binding.contentEdit.setText("call the bank");
        // Drains queued main-thread work so the typed text has settled before Save is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.saveLogged);
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        card.findViewById(R.id.card_a4_size).performClick();
        card.findViewById(R.id.btn_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(folder.getRoot(), "Todo.pdf").isFile());
        assertTrue(activity.isFinishing());
    }
}
