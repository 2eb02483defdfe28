/*
 * Calls RecycleFiles directly, with folders under the app's files directory, to check three file
 * moves: into the bin, back out of it, and purge for good. Each DeleteResultInfo reports success
 * and the new path, which the tests follow to check the folder and the bytes.
 */
package app.recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.pdffiles.FileItem;
import fileops.delete.DeleteResultInfo;
import fileops.delete.RecycleBinItem;

@RunWith(RobolectricTestRunner.class)
public class RecycleFilesTest {

    /**
     * Creates the folder if needed and writes the text, so content checks can follow the file
     * through each move.
     */
    private static File file(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /** A file moved to the bin leaves its folder and lies in the bin; restored, it is back in its folder. */
    @Test
    public void movesAFileIntoTheBinAndBackToItsFolder() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File docs = new File(ctx.getFilesDir(), "docs");
        File bin = new File(ctx.getFilesDir(), "bin");
        File original = file(docs, "report.pdf", "report");
        FileItem item = new FileItem();
        item.path = original.getPath();

        // restoreFile with the bin folder, ending in a separator, as its target moves the item
        // into that folder.
        DeleteResultInfo moved = RecycleFiles.INSTANCE.restoreFile(ctx, bin.getPath() + File.separator, item, null, false, false, false);

        assertTrue(moved.getSuccess());
        assertFalse(original.exists());
        // The returned path locates the binned copy, which must sit directly in the bin folder and
        // still hold the text report.
        File inBin = new File(moved.getPath());
        assertEquals(bin, inBin.getParentFile());
        assertEquals("report", new String(Files.readAllBytes(inBin.toPath())));

        RecycleBinItem entry = new RecycleBinItem();
        entry.filePath = inBin.getPath();
        entry.originalPath = original.getPath();
        entry.fileName = "report";
        entry.suffix = "pdf";
        // binPath is the copy's path plus .info.
        entry.binPath = inBin.getPath() + ".info";
        // restoreEntry puts the file back using originalPath; success means the copy left the bin
        // and the result path lies in docs.
        DeleteResultInfo restored = RecycleFiles.INSTANCE.restoreEntry(ctx, entry, false);

        assertTrue(restored.getSuccess());
        assertFalse(inBin.exists());
        File back = new File(restored.getPath());
        assertEquals(docs, back.getParentFile());
        assertEquals("report", new String(Files.readAllBytes(back.toPath())));
    }

    /** Purging removes the binned file and its thumbnail for good. */
    @Test
    public void purgesForGood() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The bin copy and its thumbnail, 1234 and 1234.thumb, are made by hand, so purgeEntry is
        // tested without first moving a file in.
        File inBin = file(new File(ctx.getFilesDir(), "bin"), "1234", "x");
        RecycleBinItem entry = new RecycleBinItem();
        entry.filePath = inBin.getPath();
        entry.originalPath = new File(ctx.getFilesDir(), "docs/x.pdf").getPath();
        File thumb = file(new File(ctx.getFilesDir(), "bin"), "1234.thumb", "t");
        entry.binPath = inBin.getPath() + ".info";
        entry.thumbPath = thumb.getPath();

        // purgeEntry must delete both the file at filePath and the one at thumbPath.
        RecycleFiles.INSTANCE.purgeEntry(ctx, entry);
        assertFalse(inBin.exists());
        assertFalse(thumb.exists());
    }
}
