/*
 * Puts one FileItem, whose path names a file that was never created, into the scanner's allFiles,
 * localFiles and scannedPaths. It then submits it with submitFileTask and polls until the
 * background task has dropped it everywhere.
 */
package app.filewatch;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.pdffiles.FileItem;

/** A file gone from storage leaves the scanner's lists and scanned paths (submitFileTask runs lambdas.ActionTask's last kind). */
@RunWith(RobolectricTestRunner.class)
public class FileScannerSubmitTaskTest {

    @Test
    public void aGoneFileLeavesTheListsAndTheScannedPaths() throws Exception {
        FileScanner scanner = FileScanner.getInstance();
        FileItem item = new FileItem();
        // Only a path is built; no file is written, so the path does not exist on storage.
        item.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone-away.pdf").getPath();
        scanner.allFiles.add(item);
        scanner.localFiles.add(item);
        scanner.scannedPaths.add(item.path);
        scanner.submitFileTask(RuntimeEnvironment.getApplication(), item);
        // Polls up to 500 times at 20 ms (10 seconds) and stops early once localFiles and
        // scannedPaths both lack the item; allFiles is only checked after.
        for (int i = 0; i < 500 && (scanner.localFiles.contains(item) || scanner.scannedPaths.contains(item.path)); i++) {
            Thread.sleep(20);
        }
        assertFalse(scanner.allFiles.contains(item));
        assertFalse(scanner.localFiles.contains(item));
        assertFalse(scanner.scannedPaths.contains(item.path));
    }
}
