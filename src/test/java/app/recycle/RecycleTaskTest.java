/*
 * Exercises RecycleTask and the recycle bin screen under Robolectric. Documents are written under
 * the public documents path, moved into the bin through recycleSingle, then restored or purged
 * through RecycleBinChooseActivity. RecycleTask reports background work through PdfOpenCallbacks,
 * so each step idles the main looper with a bounded wait until the callback or the file system
 * shows the outcome. The copy in the bin is found by its content, since its name is not known
 * ahead.
 */
package app.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.pdffiles.FileItem;
import app.storage.PublicMediaStorage;
import app.support.RecycleBinLinkSpan;
import callbacks.PdfOpenCallbacks;
import fileops.delete.RecycleBinItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity;

@RunWith(RobolectricTestRunner.class)
public class RecycleTaskTest {

    /**
     * Records whichever PdfOpenCallbacks method fires. Both set done, so await ends on success and
     * on error alike, and files stays null after an error.
     */
    static final class Outcome implements PdfOpenCallbacks {
        List<?> files;
        Throwable error;
        boolean done;

        @Override
        public void onSuccess(String mode, List<?> files) {
            this.files = files;
            done = true;
        }

        @Override
        public void onError(String mode, Throwable error) {
            this.error = error;
            done = true;
        }
    }

    /**
     * Idles the main looper and sleeps 20 ms per round, for at most 1000 rounds (about 20 s), so
     * callbacks posted to the main thread get to run; the final assert fails the test if no
     * callback came.
     */
    private static void await(Outcome outcome) throws InterruptedException {
        for (int i = 0; i < 1000 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(outcome.done);
    }

    /**
     * The file's bytes are its own name, so its copy in the bin can later be matched by content.
     */
    private static File document(String name) throws Exception {
        File doc = new File(PublicMediaStorage.getDocumentsPath(), name);
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), name.getBytes());
        return doc;
    }

    /**
     * Moves one document into the bin and returns the binned copy. It looks in each subfolder of
     * the document's folder for a file with no dot in its name whose bytes equal the document's
     * name; for kept.pdf that is a file holding the text kept.pdf.
     */
    private static File moveToBin(RecycleBinChooseActivity bin, File doc) throws Exception {
        FileItem item = new FileItem();
        item.path = doc.getPath();
        Outcome moved = new Outcome();
        RecycleTask.Companion.getInstance().recycleSingle(bin, "", item, moved);
        await(moved);
        // One file reported and the original gone confirm the move ended before the search starts.
        assertEquals(1, moved.files.size());
        assertFalse(doc.exists());
        for (File dir : doc.getParentFile().listFiles(File::isDirectory)) {
            for (File f : dir.listFiles(File::isFile)) {
                if (!f.getName().contains(".") && new String(Files.readAllBytes(f.toPath())).equals(doc.getName())) return f;
            }
        }
        throw new AssertionError("not in the bin");
    }

    /**
     * Builds the bin row that restore and purge take: filePath is the copy in the bin and
     * originalPath is where it came from; fileName is what the test later finds the restored file
     * by.
     */
    private static FileItem binRow(File inBin, File original) {
        RecycleBinItem entry = new RecycleBinItem();
        entry.filePath = inBin.getPath();
        entry.originalPath = original.getPath();
        entry.fileName = "restored";
        entry.suffix = "pdf";
        return new FileItem(entry);
    }

    /**
     * Same bounded polling as await, but on any condition, for steps whose only visible outcome is
     * a change on disk.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * From the bin screen as the home screen's link opens it: files moved to the bin by RecycleTask;
     * one is restored to its folder, the other purged for good.
     */
    @Test
    public void movesFilesToTheBinThenRestoresAndPurgesFromTheBinScreen() throws Exception {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        // Clicking the home screen's link span starts the bin screen; that started intent then
        // builds the activity, so its extras reach it.
        new RecycleBinLinkSpan(home).onClick(new TextView(home));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RecycleBinChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(RecycleBinChooseActivity.EXTRA_SOURCE));
        RecycleBinChooseActivity bin = Robolectric.buildActivity(RecycleBinChooseActivity.class, next).setup().get();

        File kept = document("kept.pdf");
        File inBin = moveToBin(bin, kept);
        // restore works in the background; the copy leaving the bin is the sign that it ended.
        bin.restore(binRow(inBin, kept));
        idleUntil(() -> !inBin.exists());
        // The restored file lands in the original folder under a name starting with restored, and
        // keeps the original bytes.
        File[] back = kept.getParentFile().listFiles(f -> f.isFile() && f.getName().startsWith("restored"));
        assertEquals(1, back.length);
        assertEquals("kept.pdf", new String(Files.readAllBytes(back[0].toPath())));

        File dropped = document("dropped.pdf");
        File binned = moveToBin(bin, dropped);
        ArrayList<FileItem> chosen = new ArrayList<>();
        chosen.add(binRow(binned, dropped));
        // purge takes a list; afterwards the bin copy is gone and the original is still gone, so
        // nothing was put back.
        bin.purge(chosen);
        idleUntil(() -> !binned.exists());
        assertFalse(dropped.exists());
    }

    /** A mode that matches none of RecycleTask's modes fails and leaves the file where it is. */
    @Test
    public void unknownModeReportsFailureAndKeepsTheFile() throws Exception {
        File doc = document("stays.pdf");
        FileItem item = new FileItem();
        item.path = doc.getPath();
        Outcome outcome = new Outcome();
        // The mode string matches none of RecycleTask's modes, so onError fires: files stays null
        // and the document is not moved.
        RecycleTask.Companion.getInstance().recycleSingle(
                Robolectric.buildActivity(RecycleBinChooseActivity.class).setup().get(), "RXlAZR1yL2M-YwRl", item, outcome);
        await(outcome);

        assertEquals(null, outcome.files);
        assertTrue(doc.exists());
    }
}
