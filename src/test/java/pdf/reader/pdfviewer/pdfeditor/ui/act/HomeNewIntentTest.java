/*
 * Robolectric test that hands a PDF to an already running home through onNewIntent and waits for
 * the viewer to start with the file's path. First it writes a tiny file holding a PDF header and
 * end marker to the app's files directory.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeNewIntentTest {

    /** A PDF handed in while the home is up (onNewIntent) opens in the viewer through IntentDispatchTask. */
    @Test
    public void fileHandedToRunningHomeOpensInViewer() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "later.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        ActivityController<PdfReaderHomeActivity> home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        // Emptying the queue of started activities means the next one read comes after the new
        // intent.
        while (shadowOf(home.get()).getNextStartedActivity() != null) { } // what the home opened on its own
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)));
        Intent next = null;
        // Opening happens off the main path, so the test polls up to 1000 times at 10 ms apart
        // (about 10 s). Each time it idles the main looper and checks for a started activity.
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(PDFPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets the file's path as a string extra, not the URI the intent carried.
        assertEquals(pdf.getPath(), next.getStringExtra(PDFPreviewActivity.EXTRA_PATH));
    }
}
