/*
 * Checks the note-to-PDF save two ways. Through DialogLauncher, the format dialog's pick writes a
 * one-page PDF named after the title and finishes the activity with RESULT_OK. Through saveAsPdf
 * directly, an existing file of the same name is left alone and the new note gets a numbered name.
 * Both tests point EXTRA_PATH at a JUnit temporary folder, so all output lands there.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

/** The note's save step (DialogLauncher): the format sheet's pick saves the typed note as a PDF named by its title. */
@RunWith(RobolectricTestRunner.class)
public class NoteSaveFormatTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickingA4SavesTheNoteAsAPdfNamedByItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra(EditNoteActivity.EXTRA_PATH, folder.getRoot().getAbsolutePath());
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        activity.binding.titleEdit.setText("Groceries");
        activity.binding.contentEdit.setText("milk\neggs\nbread");
        shadowOf(Looper.getMainLooper()).idle();

        // The test relies only on the launcher opening the format dialog, which ShadowDialog then
        // returns as the latest dialog.
        new DialogLauncher(activity, false).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        card.findViewById(R.id.card_a4_size).performClick();
        card.findViewById(R.id.btn_export).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(folder.getRoot(), "Groceries.pdf");
        assertTrue(saved.isFile());
        // PDFBox for Android needs its resources initialised with a context before PDDocument.load
        // can parse the saved file.
        PDFBoxResourceLoader.init(activity);
        try (PDDocument document = PDDocument.load(saved)) {
            // Three short lines of text are expected to fit on one A4 page, so the count must be
            // exactly one.
            assertEquals(1, document.getNumberOfPages());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNoteTitledAsAnEarlierOneLeavesTheEarlierPdf() throws Exception {
        // newFile creates an empty file, so a length of zero afterwards shows the save did not
        // write over it.
        File earlier = folder.newFile("Groceries.pdf");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class)
                .putExtra(EditNoteActivity.EXTRA_PATH, folder.getRoot().getAbsolutePath());
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        activity.binding.titleEdit.setText("Groceries");
        activity.binding.contentEdit.setText("milk");
        shadowOf(Looper.getMainLooper()).idle();

        activity.saveAsPdf(true);

        assertEquals(0, earlier.length());
        // With Groceries.pdf already taken, the name used is Groceries (1).pdf, and savedFile
        // records the path that was actually written.
        assertEquals(new File(folder.getRoot(), "Groceries (1).pdf"), activity.savedFile);
        assertTrue(activity.savedFile.isFile());
    }
}
