/*
 * These Robolectric tests cover the PDF-to-image long-picture screen. Page images are drawn from a
 * generated PDF and shown in its adapter. Saving asks for a name, renames the page images and
 * joins them into one tall image listed in resultPaths. The tests also check what the screen
 * leaves or removes when it is destroyed or backed out of, the back arrow under the night theme,
 * and how ImageCompressor scales and joins images. Screens are built from intents made by
 * Pdf2ImagePicPreviewActivity.start or ConvertActivity.intent. Completion is read from pageFinish
 * and resultPaths through waitFor, and images are decoded with ConvertActivityTest.decode.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.cache.CacheEntry;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.helper.ImageCompressor;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFileBitmapFactory.class)
public class Pdf2ImageLongPicPreviewActivityTest {

    /**
     * Polls up to 300 rounds of 50 ms. idleFor also moves the main looper's clock forward by 50
     * ms, so work posted with a delay falls due, which a plain idle would not run. It returns
     * quietly on timeout, leaving the asserts to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void theLongModePagesShowOneUnderAnotherAndSaveAsOneTallImage() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("long.pdf", null, "one", "two");
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        Pdf2ImagePicPreviewActivity.start(tools, pdf.getAbsolutePath(), true, "", "");
        Pdf2ImagePicPreviewActivity picker = Robolectric.buildActivity(Pdf2ImagePicPreviewActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        // Both pages must be picked before Convert is clicked, or the long screen would get fewer
        // pages.
        waitFor(() -> picker.getPicked().size() == 2);
        picker.findViewById(R.id.tv_convert).performClick();

        // The controller is kept so the screen can be paused, stopped and destroyed later in the
        // test.
        org.robolectric.android.controller.ActivityController<Pdf2ImageLongPicPreviewActivity> screen = Robolectric.buildActivity(
                Pdf2ImageLongPicPreviewActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        Pdf2ImageLongPicPreviewActivity preview = screen.get();
        waitFor(() -> preview.pageFinish);
        assertEquals(2, preview.getAdapter().getItemCount());
        // The first page image's height is the reference for the joined-height check below.
        Bitmap page = ConvertActivityTest.decode(preview.getAdapter().getData().get(0).getPath());
        int pageHeight = page.getHeight();

        // Save asks for a name, renames the page images to it and joins them through ImageCompressor.
        preview.getBinding().tvB.performClick();
        // The save click shows the name dialog; its view is an EditText, and its positive button
        // starts the rename and the join.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("joined");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs main-thread work queued by the positive click before the adapter's paths are read.
        shadowOf(Looper.getMainLooper()).idle();
        String renamed = preview.getAdapter().getData().get(1).getPath();
        // The second page image now carries the new name plus its 1-based page number, as
        // joined_2.jpg.
        assertTrue(renamed, renamed.endsWith("joined_2.jpg"));
        waitFor(() -> !preview.resultPaths.isEmpty());

        assertEquals(1, preview.resultPaths.size());
        Bitmap tall = ConvertActivityTest.decode(preview.resultPaths.get(0));
        assertEquals(page.getWidth(), tall.getWidth());
        // Worked example: two pages of height h joined give h + 10 + h. With h = 842 that would be
        // 1694.
        assertEquals(2 * pageHeight + 10, tall.getHeight()); // a 10-pixel divider between the pages
        // The point a third of the way across and a fifth of the way down the second page
        // (pageHeight + 10 + pageHeight / 5) must be dark, with red below 64.
        assertTrue(android.graphics.Color.red(tall.getPixel(tall.getWidth() / 3, pageHeight + 10 + pageHeight / 5)) < 64); // the second page's black box
        assertFalse(new File(preview.getAdapter().getData().get(0).getPath()).exists()); // page images removed
        // The screen left, the app-wide image list lets its list go (it held the screen and took later conversions' images).
        screen.pause().stop().destroy();
        // Opened again for another file, it showed the first file's pages, kept app-wide, until it had drawn its own.
        File other = PDFPreviewActivityTest.makePdf("other.pdf", null, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");
        // A twelve-page PDF opens in a fresh screen built through ConvertActivity.intent, with jpg
        // as the format.
        Pdf2ImageLongPicPreviewActivity again = Robolectric.buildActivity(Pdf2ImageLongPicPreviewActivity.class, ConvertActivity.intent(
                tools, Pdf2ImageLongPicPreviewActivity.class, other.getPath(), "", true, null, "jpg")).setup().get();
        // Right after setup the adapter must be empty rather than showing the two pages of the
        // first file.
        assertEquals(0, again.getAdapter().getItemCount());
        waitFor(() -> again.pageFinish);
        assertEquals(12, again.getAdapter().getItemCount());
        // Emptying the app-wide image list must not reach the destroyed first screen: its adapter
        // still holds its 2 entries.
        convertdata.ConvertDataHolder.updateImages(new ArrayList<>());
        assertEquals(2, preview.getAdapter().getData().size());
    }

    /** A PDF named "reader.pdf" saved under another name: its pages' paths took the name in their folder too (the app's
     * package, pdf.reader.pdfviewer...), where ConvertChangeName renamed only the files, and the join made a blank strip. */
    @Test
    public void aPdfNamedLikePartOfTheFolderJoinsItsPagesUnderTheNewName() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("reader.pdf", null, "one", "two");
        Pdf2ImageLongPicPreviewActivity preview = Robolectric.buildActivity(Pdf2ImageLongPicPreviewActivity.class, ConvertActivity.intent(
                Robolectric.buildActivity(Activity.class).create().get(), Pdf2ImageLongPicPreviewActivity.class, pdf.getPath(), "", true, null, "jpg")).setup().get();
        waitFor(() -> preview.pageFinish);
        int pageHeight = ConvertActivityTest.decode(preview.getAdapter().getData().get(0).getPath()).getHeight();
        preview.getBinding().tvB.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("joined");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !preview.resultPaths.isEmpty());
        // The joined image again measures 2 × pageHeight + 10, so both pages were found under the
        // new name.
        assertEquals(2 * pageHeight + 10, ConvertActivityTest.decode(preview.resultPaths.get(0)).getHeight());
    }

    /** Left while it drew a long PDF's pages, the screen went on writing a page image for each, blank ones from the engine it closed. */
    @Test
    public void aScreenLeftWhileItDrawsThePagesWritesNoMore() throws Exception {
        // With 300 pages, drawing cannot finish before the screen is destroyed right after setup.
        String[] pages = new String[300];
        java.util.Arrays.fill(pages, "page");
        File left = PDFPreviewActivityTest.makePdf("left.pdf", null, pages);
        Activity picker = Robolectric.buildActivity(Activity.class).create().get();
        org.robolectric.android.controller.ActivityController<Pdf2ImageLongPicPreviewActivity> screen = Robolectric.buildActivity(
                Pdf2ImageLongPicPreviewActivity.class, ConvertActivity.intent(picker, Pdf2ImageLongPicPreviewActivity.class,
                        left.getPath(), "", true, null, "jpg")).setup();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 60 seconds on each thread named ConvertActivity.TAG, so the file count below
        // is final.
        Pdf2ImagePicPreviewActivityTest.joinThreads(ConvertActivity.TAG);
        // Page images of this PDF start with left.pdf_ in the pdf2image cache folder. list returns
        // null when that folder does not exist, hence the null case in the check.
        String[] written = new File(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getCachePath(), "pdf2image").list((dir, name) -> name.startsWith("left.pdf_"));
        assertTrue(written == null || written.length < 300);
    }

    /** Back in landscape empties the converter's cache (ClearCacheRunnable); it emptied the app's whole cache, a file handed in by a content uri, which its viewer reads there, too. */
    @Test
    @Config(qualifiers = "land")
    public void backInLandscapeKeepsAFileHandedInThatItsViewerReads() throws Exception {
        // The uri's content is served by the shadow resolver from a one-page PDF, and readFiles
        // turns it into the file path used below.
        android.net.Uri uri = android.net.Uri.parse("content://mail.attachments/7");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri,
                new java.io.FileInputStream(PDFPreviewActivityTest.makePdf("attachment.pdf", null, "one")));
        Activity viewer = Robolectric.buildActivity(Activity.class).create().get();
        File handed = new File(pdf.reader.pdfviewer.pdfeditor.utils.IntentFileHandler.readFiles(viewer, new android.content.Intent(android.content.Intent.ACTION_VIEW, uri)).get(0).path);
        Pdf2ImageLongPicPreviewActivity preview = Robolectric.buildActivity(Pdf2ImageLongPicPreviewActivity.class, ConvertActivity.intent(viewer,
                Pdf2ImageLongPicPreviewActivity.class, handed.getPath(), "", true, new int[]{0}, "jpg")).setup().get();
        waitFor(() -> preview.pageFinish);
        File pageImage = new File(preview.getAdapter().getData().get(0).getPath());
        // Back hands its cleanup to this pool. Polling until the completed count equals the task
        // count means every task submitted so far has ended.
        java.util.concurrent.ThreadPoolExecutor pool = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().backgroundExecutor;
        preview.onBackPressed();
        waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
        // The page image drawn by the screen is gone, while the file readFiles produced for the
        // uri is still there.
        assertFalse(pageImage.exists());
        assertTrue(handed.exists());
    }

    @Test
    @Config(qualifiers = "night")
    public void theBackButtonShowsTheBackArrowDarkOnTheWhiteScreenAlsoInTheDarkTheme() {
        // The qualifier runs this under the night theme. setup alone builds the screen, with no
        // extras.
        Pdf2ImageLongPicPreviewActivity preview = Robolectric.buildActivity(Pdf2ImageLongPicPreviewActivity.class).setup().get();
        android.util.TypedValue up = new android.util.TypedValue();
        preview.getTheme().resolveAttribute(androidx.appcompat.R.attr.homeAsUpIndicator, up, true);
        android.graphics.drawable.Drawable arrow = preview.getBinding().ivBack.getDrawable();
        // The back ImageView's drawable must come from the resource the theme resolves for
        // homeAsUpIndicator.
        assertEquals(up.resourceId, shadowOf(arrow).getCreatedFromResId());
        // The arrow is drawn onto white at its own size, so a dark pixel shows it contrasts with a
        // white screen.
        Bitmap drawn = Bitmap.createBitmap(arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(android.graphics.Color.WHITE);
        arrow.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        arrow.draw(new android.graphics.Canvas(drawn));
        assertTrue(PDFPreviewActivityTest.hasDarkPixel(drawn));
    }

    @Test
    public void imagesWiderThanTheTargetWidthAreScaledDownToIt() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).create().get();
        ArrayList<CacheEntry> entries = new ArrayList<>();
        // Two images against a target width of 1920: one wider than the target (2000×100) and one
        // narrower (1000×50).
        int[][] sizes = {{2000, 100}, {1000, 50}};
        for (int[] size : sizes) {
            File file = new File(context.getCacheDir(), size[0] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            CacheEntry entry = new CacheEntry();
            entry.setKey(file.getAbsolutePath());
            entries.add(entry);
        }
        // Worked example: 2000 is scaled by 0.96 to 1920 wide and 96 high. 1000 is scaled by 1.92
        // to 1920 wide and 96 high. Both are joined with a 10-pixel divider, giving 96 + 10 + 96 =
        // 202.
        new ImageCompressor().compressImages(context, entries, "png", 1920);
        assertEquals(1920, entries.get(0).getPageWidth() * entries.get(0).getZoom(), 0.5f);
        assertEquals(1.92f, entries.get(1).getZoom(), 0.001f);
        // The image folder must hold exactly one file, the joined image.
        File[] written = new File(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getImageDirPath()).listFiles();
        assertEquals(1, written.length);
        Bitmap tall = ConvertActivityTest.decode(written[0].getAbsolutePath());
        assertEquals(1920, tall.getWidth());
        assertEquals(96 + 10 + 96, tall.getHeight());
    }
}
