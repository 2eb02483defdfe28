/*
 * These Robolectric tests cover the page picker, Pdf2ImagePicPreviewActivity, which draws
 * thumbnails of a PDF with all pages picked. Tapping a page drops it, and Convert starts
 * ConvertActivity for the remaining picks. ConvertActivity then opens
 * Pdf2ImageBigPicPreviewActivity, whose continue button copies the images out of the cache. The
 * tests follow that chain of intents through each shadow's next started activity, polling
 * isProcessing between steps. They also check the thumbnail adapter's state icon in selection
 * mode, and that a picker destroyed mid-draw stops drawing. The helpers waitForPages and
 * joinThreads are shared with the long-picture test.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pdf2ImagePicPreviewActivityTest {

    @Test
    public void thePagesLeftPickedBecomeJpgImagesShownAndSaved() throws Exception {
        // Three pages, the second with empty text, so only pages 1 and 3 have dark marks.
        File pdf = PDFPreviewActivityTest.makePdf("three.pdf", null, "one", "", "three");
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        Pdf2ImagePicPreviewActivity.start(tools, pdf.getAbsolutePath(), false, "", "");
        Pdf2ImagePicPreviewActivity preview = Robolectric.buildActivity(Pdf2ImagePicPreviewActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        waitForPages(preview, 3);
        assertEquals(3, preview.getPicked().size());
        RecyclerView pages = preview.findViewById(R.id.pdf_to_image_rv);
        // Measuring and laying out the list at 1080×1920 makes it create view holders, without
        // which findViewHolderForAdapterPosition returns null.
        pages.measure(1080, 1920);
        pages.layout(0, 0, 1080, 1920);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick(); // drop page 2
        preview.findViewById(R.id.tv_convert).performClick();

        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && convert.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the result comes at least 100 ms after
        }
        // Two results, in page order and named by 1-based page number, so page 2's absence shows
        // as _1 followed by _3.
        assertEquals(2, convert.resultPaths.size());
        assertTrue(convert.resultPaths.get(0).endsWith("_1.jpg"));
        assertTrue(convert.resultPaths.get(1).endsWith("_3.jpg"));
        Bitmap page = ConvertActivityTest.decode(convert.resultPaths.get(1));
        assertNotNull(page);
        assertEquals(595, page.getWidth());
        // The 80×22 area at (50, 322) of page 3's image must contain a dark pixel from its words.
        assertTrue(PDFPreviewActivityTest.hasDarkPixel(Bitmap.createBitmap(page, 50, 322, 80, 22))); // page 3's words (page 2 has none)

        // The images written open in the result preview, whose save copies them out of the cache.
        Pdf2ImageBigPicPreviewActivity result = Robolectric.buildActivity(Pdf2ImageBigPicPreviewActivity.class,
                shadowOf(convert).getNextStartedActivity()).setup().get();
        assertEquals(2, result.getImageList().size());
        // Continue copies each result out of the cache, and getSavedPaths gives the copies in the
        // same order.
        result.findViewById(R.id.continueTv).performClick();
        assertEquals(2, result.getSavedPaths().size());
        assertTrue(new File(result.getSavedPaths().get(1)).length() > 0);
        assertTrue(result.getSavedPaths().get(1).endsWith("_3.jpg"));
        // The save says where the images went, as the long image's save does.
        android.widget.TextView told = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(new File(result.getSavedPaths().get(1)).getParent(), told.getText().toString());
    }

    /**
     * From the tools hub's extract-images picker: a 2-page PDF picked there opens the page picker, whose views
     * are the app's binding (LayoutBinder kind 1) and its pages ActionRunner2 kind 2's list; PNG's row
     * (PdfOptionClickListener kind 1) and Convert (ActivityActionHandler kind 4) write two PNG pictures.
     */
    @Test
    public void aTwoPagePdfPickedForImagesBecomesTwoPicturesThroughTheFirstCommitsBinding() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("pair.pdf", null, "one", "two");
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        PDFChooseActivity.start(tools, app.cache.ListMode.PDF);
        PDFChooseActivity chooser = Robolectric.buildActivity(
                PDFChooseActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        app.pdffiles.FileItem item = new app.pdffiles.FileItem();
        item.path = pdf.getPath();
        item.name = "pair";
        // Opening a file in the chooser, given a path and a FileItem, must start the page picker.
        chooser.onFileOpened(pdf.getPath(), item);
        Pdf2ImagePicPreviewActivity preview = Robolectric.buildActivity(Pdf2ImagePicPreviewActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        waitForPages(preview, 2);
        binding.Pdf2ImagePicPreviewBinding views = preview.getBinding();
        // The binding's root must be the first child of the content frame, and its list must hold
        // the activity's adapter.
        assertSame(views.rootView, ((android.view.ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(preview.getAdapter(), views.pdfToImageRv.getAdapter());
        assertTrue(views.tvConvert.isEnabled()); // the picks' step (ViewActionHandler kind 3): both pages picked
        views.layoutPng.performClick();
        // Runs main-thread work queued by the PNG row before its check state is read: PNG checked
        // and JPG cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(views.checkPng.isChecked() && !views.checkJpg.isChecked());
        views.tvConvert.performClick();

        ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && convert.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals(2, convert.resultPaths.size());
        assertTrue(convert.resultPaths.get(1).endsWith("_2.png"));
        // The second result ends in _2.png and decodes 595 pixels wide, like the JPG case above.
        assertEquals(595, ConvertActivityTest.decode(convert.resultPaths.get(1)).getWidth());
    }

    @Test
    public void aPageStateIconTappedInSelectionModePicksThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The local drawn keeps the bitmap strongly reachable, so the thumbnail's WeakReference is
        // not cleared during the test.
        app.ui2.PageThumbAdapter adapter = new app.ui2.PageThumbAdapter(new pageselection.PageSelectionModel());
        Bitmap drawn = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        app.cache.BitmapCache thumb = new app.cache.BitmapCache();
        thumb.setCurrentBitmap(new java.lang.ref.WeakReference<>(drawn));
        adapter.getItems().add(thumb);
        // Selection mode is turned on before the list is built, so the bound holder reacts to the
        // state-icon tap.
        adapter.setCheckable(true);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        ((app.ui2.PageThumbAdapter.PageViewHolder) list.findViewHolderForAdapterPosition(0)).getStateIcon().performClick();
        assertTrue(thumb.getSelected());
        // Clears the app-wide selection so later tests do not start with this page selected.
        app.repository.PageRepository.Selection.INSTANCE.clearSelection();
    }

    /** Waits till the picker's [count] pages are drawn. */
    static void waitForPages(Pdf2ImagePicPreviewActivity preview, int count) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds. The list must reach count entries, and a
        // null entry counts as a page not yet drawn.
        for (int i = 0; i < 1000 && (preview.getThumbs().size() < count || preview.getThumbs().contains(null)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Left while it drew a long PDF's pages, the screen went on drawing every page, holding itself and each thumbnail till the last. */
    @Test
    public void aScreenLeftWhileItDrawsThePagesStopsDrawingThem() throws Exception {
        String[] pages = new String[300];
        java.util.Arrays.fill(pages, "page");
        File pdf = PDFPreviewActivityTest.makePdf("many.pdf", null, pages);
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        Pdf2ImagePicPreviewActivity.start(tools, pdf.getAbsolutePath(), false, "", "");
        Pdf2ImagePicPreviewActivity preview;
        // MessageQueue locks the queue itself when a message is posted, so a post from the drawing
        // thread blocks while this block runs. The test thread already holds the lock and can
        // still build and destroy the screen, because Java monitors are reentrant.
        synchronized (Looper.getMainLooper().getQueue()) { // the drawing thread waits here to post the page count: a warm JVM drew all first
            org.robolectric.android.controller.ActivityController<Pdf2ImagePicPreviewActivity> controller =
                    Robolectric.buildActivity(Pdf2ImagePicPreviewActivity.class, shadowOf(tools).getNextStartedActivity()).setup();
            preview = controller.get();
            controller.pause().stop().destroy();
        }
        // Waits for the drawing threads to end, so the thumbnail count below can no longer grow.
        joinThreads("Pdf2ImagePreview");
        shadowOf(Looper.getMainLooper()).idle();
        // Non-null entries are the drawn pages, and fewer than all 300 must have been drawn.
        assertTrue(preview.getThumbs().stream().filter(java.util.Objects::nonNull).count() < 300);
    }

    /** Waits for the threads of that name, a screen's drawing threads, to end. */
    static void joinThreads(String name) throws InterruptedException {
        // The set of live threads is taken once, so threads started later are not waited for. The
        // name must match exactly, and each join gives up after 60 seconds.
        for (Thread drawing : Thread.getAllStackTraces().keySet()) {
            if (drawing.getName().equals(name)) {
                drawing.join(60000);
            }
        }
    }
}
