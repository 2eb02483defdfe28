/*
 * Checks that a callback save of an unchanged file runs the callback synchronously, leaves
 * isSaving false and lastSaveResult at -1, and leaves the file's bytes untouched.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** The viewer's save runs through SavePdfJob: with nothing changed, a save asked with a callback only calls it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavePdfJobTest {

    @Test
    public void unchangedFileSaveCallsBackAtOnceAndWritesNothing() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("job-unchanged.pdf", null, "same");
        byte[] before = Files.readAllBytes(file.toPath());
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        boolean[] called = {false};
        // No looper idling follows this call, so the flag can only be true if savePdf ran the
        // callback before returning.
        activity.savePdf(() -> called[0] = true);
        assertTrue(called[0]);
        assertFalse(activity.isSaving);
        assertEquals(-1, activity.lastSaveResult);
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
