/*
 * Converts a generated PDF into page images through ConvertActivity, then checks the written
 * files, the error the activity records and whether the source PDF's handles are released. The
 * helper convert starts the screen the way a caller would, through ConvertActivity.start from a
 * throwaway Activity. It replays the captured intent and polls isProcessing until the background
 * work ends. decode reads an output file back into a Bitmap.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConvertActivityTest {

    /**
     * Passes an empty password, so it suits only unlocked files; the intent start would launch is
     * taken from the shadow's queue and built into a real activity with setup.
     */
    static ConvertActivity convert(File pdf, boolean longPic) throws Exception {
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        ConvertActivity.start(tools, pdf.getAbsolutePath(), "", longPic);
        Intent intent = shadowOf(tools).getNextStartedActivity();
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class, intent).setup().get();
        // Bounded at 300 rounds, about 15 seconds of real sleep; sleeping lets the worker thread
        // progress while idleFor advances the main clock so delayed result posts run.
        for (int i = 0; i < 300 && activity.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the result comes at least 100 ms after
        }
        // Every caller fails here if the conversion recorded any error.
        assertNull(activity.error);
        return activity;
    }

    static Bitmap decode(String path) throws Exception {
        // decodeByteArray returns null for bytes it can't decode, so a bad output shows up as a
        // NullPointerException at the caller's first getWidth.
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void aTwoPagePdfBecomesTwoPageImagesOrOneLongImage() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("two.pdf", null, "one", "two");
        ConvertActivity pages = convert(pdf, false);
        assertEquals(2, pages.resultPaths.size());
        for (String path : pages.resultPaths) {
            Bitmap page = decode(path);
            assertEquals(595, page.getWidth());
            assertEquals(842, page.getHeight());
            // Row 842 - 700 = 142 from the top; a non-white pixel there shows the page was drawn,
            // not left blank.
            assertTrue(page.getPixel(100, 842 - 700) != 0xFFFFFFFF);
        }
        assertEquals(100, pages.progress);

        ConvertActivity longPic = convert(pdf, true);
        assertEquals(1, longPic.resultPaths.size());
        Bitmap tall = decode(longPic.resultPaths.get(0));
        assertEquals(595, tall.getWidth());
        // The long image stacks both pages into 2 × 842 = 1684 rows, and the row checked on page
        // two is 842 + 142 = 984.
        assertEquals(2 * 842, tall.getHeight());
        assertTrue(tall.getPixel(100, 842 + 842 - 700) != 0xFFFFFFFF);
    }

    @Test
    public void aLockedPdfWithoutItsPasswordGivesNoImages() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("locked.pdf", "pw", "one");
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        // The wrong password "nope" on a locked file must end the conversion with a
        // SecurityException and no paths.
        ConvertActivity.start(tools, pdf.getAbsolutePath(), "nope", false);
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && activity.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the result comes at least 100 ms after
        }
        assertTrue(activity.error instanceof SecurityException);
        assertTrue(activity.resultPaths.isEmpty());
    }

    /** A conversion whose page images can't be written (storage full; here their folder's name is a file's) kept the PDF open: its engine was closed only after the last page. */
    @Test
    public void aConversionThatFailsToWriteLeavesThePdfClosed() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("unwritable.pdf", null, "one");
        // A regular file at convert/pdf2image beside the PDF occupies the path the image folder
        // would need, so writing the pages fails.
        new File(pdf.getParentFile(), "convert").mkdirs();
        assertTrue(new File(pdf.getParentFile(), "convert/pdf2image").createNewFile());
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        ConvertActivity.start(tools, pdf.getAbsolutePath(), "", false);
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && activity.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(activity.error instanceof java.io.IOException);
        assertEquals(0, PDFPreviewActivityTest.openHandles(pdf));
    }
}
