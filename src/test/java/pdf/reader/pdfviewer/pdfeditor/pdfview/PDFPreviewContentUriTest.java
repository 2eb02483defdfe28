/*
 * Puts a PDF's bytes behind a content Uri through Robolectric's content resolver and lists the
 * expected copy in FileScanner's local files beforehand. It then starts the viewer with that Uri.
 * That viewer must finish at once and later start another viewer on the copy's path. The test
 * checks that the copy matches the source byte for byte and that the pre-listed entry's open count
 * rose to one.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

/** The viewer handed a content Uri: OpenDocumentTask copies it to a file and, the copy already listed, opens it (DispatchTask kind 3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewContentUriTest {

    @Test
    public void aContentUriIsCopiedListedAndOpened() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("handed.pdf", null, "handed");
        Uri uri = Uri.parse("content://docs.example/files/handed.pdf");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(pdf));
        // The copy is expected in the temp directory under the same name, and the listed item's
        // path must match it for the open count check to hold.
        File copy = new File(FileUtils.getTempDirPath(), "handed.pdf");
        FileItem listed = new FileItem();
        listed.path = copy.getPath();
        FileScanner.getInstance().localFiles.add(listed);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFPreviewActivity.class).setData(uri);
        PDFPreviewActivity first = Robolectric.buildActivity(PDFPreviewActivity.class, intent).setup().get();
        assertTrue(first.isFinishing());
        Intent next = null;
        // Polls for up to 1000 rounds of 20 ms, about 20 s in all. Each round idles the main
        // looper, asks whether the finished activity started another, and sleeps so work outside
        // the looper can progress.
        for (int i = 0; i < 1000 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(first).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(copy.getPath(), next.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(1, listed.openCount);
    }
}
