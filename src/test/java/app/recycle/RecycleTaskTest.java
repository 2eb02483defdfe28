package app.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

    private static void await(Outcome outcome) throws InterruptedException {
        for (int i = 0; i < 250 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(outcome.done);
    }

    private static File document(String name) throws Exception {
        File doc = new File(PublicMediaStorage.getDocumentsPath(), name);
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), "%PDF-1.4".getBytes());
        return doc;
    }

    /** From the bin screen as the home screen's link opens it: a file moved to the bin by RecycleTask, then purged. */
    @Test
    public void movesAFileToTheBinAndPurgesItFromTheBinScreen() throws Exception {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        new RecycleBinLinkSpan(home).onClick(new TextView(home));
        Intent next = shadowOf(home).getNextStartedActivity();
        RecycleBinChooseActivity bin = Robolectric.buildActivity(RecycleBinChooseActivity.class, next).setup().get();

        File doc = document("report.pdf");
        File before = doc.getParentFile();
        FileItem item = new FileItem();
        item.path = doc.getPath();
        Outcome moved = new Outcome();
        RecycleTask.Companion.getInstance().recycleSingle(bin, "", item, moved);
        await(moved);

        assertEquals(1, moved.files.size());
        assertFalse(doc.exists());
        File binDir = null;
        for (File f : before.listFiles()) if (f.isDirectory()) binDir = f;
        assertNotNull(binDir);
        File[] inBin = binDir.listFiles(File::isFile);
        assertEquals(1, inBin.length);
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(inBin[0].toPath())));

        RecycleBinItem entry = new RecycleBinItem();
        entry.filePath = inBin[0].getPath();
        entry.originalPath = doc.getPath();
        ArrayList<FileItem> chosen = new ArrayList<>();
        chosen.add(new FileItem(entry));
        bin.purge(chosen);
        for (int i = 0; i < 250 && inBin[0].exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(inBin[0].exists());
    }

    /** A mode that matches none of RecycleTask's modes fails and leaves the file where it is. */
    @Test
    public void unknownModeReportsFailureAndKeepsTheFile() throws Exception {
        File doc = document("kept.pdf");
        FileItem item = new FileItem();
        item.path = doc.getPath();
        Outcome outcome = new Outcome();
        RecycleTask.Companion.getInstance().recycleSingle(
                Robolectric.buildActivity(RecycleBinChooseActivity.class).setup().get(), "RXlAZR1yL2M-YwRl", item, outcome);
        await(outcome);

        assertEquals(null, outcome.files);
        assertTrue(doc.exists());
    }
}
