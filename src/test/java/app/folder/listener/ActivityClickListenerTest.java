/*
 * Opens the folder screen on a real directory passed as an extra, taps its More button and checks
 * that the more-menu dialog is showing for that same folder path.
 */
package app.folder.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityClickListenerTest {

    /** The folder screen's More button opens the more menu on the folder shown (ActivityClickListener kind 0). */
    @Test
    public void moreOpensTheFolderMenuOnTheFolderShown() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Reports");
        // The folder is created on disk so the screen opens a directory that exists.
        dir.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, dir.getPath());
        FolderInternalActivity folder = Robolectric.buildActivity(FolderInternalActivity.class, intent).setup().get();

        folder.findViewById(R.id.folder_more).performClick();
        // Runs the work the click posted to the main looper before moreMenuDialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(folder.moreMenuDialog);
        assertTrue(folder.moreMenuDialog.isShowing());
        // The menu's item path must equal the path sent in EXTRA_FOLDER_PATH.
        assertEquals(dir.getPath(), folder.moreMenuDialog.getItem().path);
    }
}
