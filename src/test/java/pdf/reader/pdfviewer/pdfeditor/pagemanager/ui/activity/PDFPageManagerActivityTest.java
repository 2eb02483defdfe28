/*
 * Robolectric tests for the page manager screen. Each test builds a PDF with
 * PDFPreviewActivityTest and opens it through the chooser. It then drives the screen with taps,
 * direct calls or raw touches, and checks the adapter, the engine held in pdfCore and the file
 * written back to disk. The helpers share one order of steps: open waits until the file's engine
 * is set, tap resets the click gate's static time before every click, and await runs the main
 * looper while it polls. A save also needs free blocks registered on the data directory and the
 * clock moved on before its end can be seen.
 */
package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.pdffiles.FileItem;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

@RunWith(RobolectricTestRunner.class)
public class PDFPageManagerActivityTest {

    /**
     * Polls the condition up to 2000 times, 10 ms apart, and runs the main looper's queued work
     * after each sleep, so it waits about 20 seconds at most. A condition that is already true
     * returns at once. One that is never met fails the test in the final assertion.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The buttons take one tap a second (FeatureGate): the last test's tap is set back. */
    @org.junit.Before
    public void passClickGate() throws Exception {
        // lastPassTime is a static field, so it is read and written with a null object.
        java.lang.reflect.Field last = app.gate.FeatureGate.class.getDeclaredField("lastPassTime");
        last.setAccessible(true);
        // A time far in the past lets the next tap through. Half of Long.MIN_VALUE keeps the
        // current time minus it within the range of a long, where Long.MIN_VALUE itself would
        // overflow.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** A tap a second after the last one (the gate lets it through). */
    void tap(PDFPageManagerActivity activity, int id) throws Exception {
        passClickGate();
        activity.findViewById(id).performClick();
    }

    /** Insert > Insert blank page. */
    void insertBlankPage(PDFPageManagerActivity activity) throws Exception {
        tap(activity, R.id.viewInsert);
        tap(activity, R.id.insert_blank_pages_ll);
    }

    static PDFPageManagerActivity open(File file) throws Exception {
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        // extractPages starts the page manager for the item; the intent is taken from the
        // chooser's shadow and used to build the screen here.
        chooser.extractPages(item);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        PDFPageManagerActivity activity = Robolectric.buildActivity(PDFPageManagerActivity.class, intent).setup().get();
        // The file is opened on a worker thread and pdfCore is set only once that is done; every
        // later call in the tests needs it.
        await(() -> activity.pdfCore != null);
        return activity;
    }

    @Test
    public void movingDeletingInsertingAndSavingWritesThatOrder() throws Exception {
        // Pages one to four. movePage(3, 0) gives four, one, two, three, and deleting index 1 then
        // removes one. The blank page lands last, giving four, two, three, blank, which the
        // reopened file must match.
        File file = PDFPreviewActivityTest.makePdf("manage.pdf", null, "one", "two", "three", "four");
        PDFPageManagerActivity activity = open(file);
        activity.movePage(3, 0);
        activity.deletePages(Collections.singletonList(1));
        await(() -> !activity.isDeleting);
        insertBlankPage(activity);
        await(() -> activity.pageAdapter().getItemCount() == 4 && !activity.isInserting);
        // Free blocks on the data directory. Without them the save is skipped for lack of storage,
        // as withoutTwiceTheFilesSizeFreeTheSaveIsSkipped shows.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        tap(activity, R.id.pdf_toolbar_3_ok);
        // SaveFinishedTask comes at least 200 ms after the save started: move the clock on.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return activity.hasSaved && !activity.isSaving;
        });
        assertTrue(activity.saveSucceeded);
        // tvTitle is the save control: it is dim on opening, lit by an edit, and dim again once
        // the save has gone through.
        assertFalse(activity.pageBinding().tvTitle.isEnabled());

        // A fresh engine reads what was written to disk rather than the screen's state in memory.
        ZjPDFCore saved = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertEquals(4, saved.countPages());
        assertTrue(saved.getPageText(0).contains("four"));
        assertTrue(saved.getPageText(1).contains("two"));
        assertTrue(saved.getPageText(2).contains("three"));
        assertEquals("", saved.getPageText(3).trim());
    }

    @Test
    public void aLockedFileShowsItsPagesWithThePasswordItsOpenerPutOnIt() throws Exception {
        // Made with the password pw, so the page manager can open it only with the password
        // carried on the item.
        File file = PDFPreviewActivityTest.makePdf("locked-pages.pdf", "pw", "one", "two");
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        // BasePdfActivity.openPageManager's password step: the password asked for goes on the file.
        item.password = "pw";
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        // Started directly with the item, the password already on it, in the way the chooser's
        // extractPages does in open.
        PDFPageManagerActivity.start(chooser, item, PDFChooseActivity.SOURCE);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        PDFPageManagerActivity activity = Robolectric.buildActivity(PDFPageManagerActivity.class, intent).setup().get();
        await(() -> activity.pdfCore != null);
        // Two cells show that the locked file was opened with the password.
        assertEquals(2, activity.pageAdapter().getItemCount());
    }

    /**
     * Native graphics make the page really drawn into pixels, so the colours checked below can be
     * read.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachPageCellShowsThePageDrawnByThumbnailLoader() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("thumbs.pdf", null, "one", "two"));
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 2);
        android.widget.ImageView thumb = grid.getChildAt(1).findViewById(R.id.page_thumb);
        // The list may be bound again while a first drawing is on its way: wait for the page item's own image.
        await(() -> thumb.getDrawable() != null && activity.pageAdapter().items.get(1).getCurrentBitmap() != null);
        android.graphics.Bitmap drawn = activity.pageAdapter().items.get(1).getCurrentBitmap().get();
        // Pixel (2, 2) lies in the page's white margin; a dark pixel anywhere is the drawn text.
        assertTrue(drawn.getPixel(2, 2) == android.graphics.Color.WHITE && PDFPreviewActivityTest.hasDarkPixel(drawn));
    }

    /** A page turned on its side (/Rotate 90) is drawn on its side in its cell, not squeezed upright. */
    @Test
    public void aTurnedPageCellKeepsThePageShape() throws Exception {
        // A one-page portrait PDF is turned by 90 degrees and saved over itself before the screen
        // opens it.
        File file = PDFPreviewActivityTest.makePdf("turned.pdf", null, "one");
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            doc.getPage(0).setRotation(90);
            doc.save(file);
        }
        PDFPageManagerActivity activity = open(file);
        await(() -> activity.pageAdapter().items.get(0).getCurrentBitmap() != null);
        android.graphics.Bitmap thumb = activity.pageAdapter().items.get(0).getCurrentBitmap().get();
        // Turned on its side, the portrait page is wider than it is tall, and its thumbnail must
        // be too.
        assertTrue(thumb.getWidth() > thumb.getHeight());
    }

    /** A cell scrolled back to a page already drawn keeps that page when the drawing it last asked for lands. */
    @Test
    public void aCellScrolledBackToADrawnPageKeepsItWhenItsLastDrawingLands() throws Exception {
        // Thirty pages make the grid longer than the screen, so scrolling reuses cells for other
        // pages.
        String[] words = new String[30];
        java.util.Arrays.fill(words, "page");
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("reuse.pdf", null, words));
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        java.util.List<app.cache.BitmapCache> items = activity.pageAdapter().items;
        // Every cell on screen must have its page drawn before the drawings are recorded by
        // position.
        await(() -> grid.getChildCount() > 0 && items.subList(0, grid.getChildCount()).stream().allMatch(p -> p.getCurrentBitmap() != null));
        java.util.List<Object> drawn = new java.util.ArrayList<>();
        // drawn.get(p) holds the very bitmap of page p, so object identity can be compared later.
        for (int i = 0; i < grid.getChildCount(); i++) drawn.add(items.get(i).getCurrentBitmap().get());
        // To the end and back before the last pages are drawn: their cells come back to the first pages.
        grid.scrollBy(0, 5000);
        java.util.List<app.cache.BitmapCache> last = new java.util.ArrayList<>();
        // The BitmapCache items of the pages showing at the bottom, found through each cell's
        // adapter position.
        for (int i = 0; i < grid.getChildCount(); i++) last.add(items.get(grid.getChildAdapterPosition(grid.getChildAt(i))));
        grid.scrollBy(0, -5000);
        // Waits until the bottom pages' drawings have landed. By then their cells show first pages
        // again, and a late result must not replace those images.
        await(() -> last.stream().allMatch(p -> p.getCurrentBitmap() != null));
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.ImageView thumb = grid.getChildAt(i).findViewById(R.id.page_thumb);
            // The same Bitmap object is required, compared with ==, not merely equal pixels.
            assertTrue(((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap() == drawn.get(grid.getChildAdapterPosition(grid.getChildAt(i))));
        }
    }

    @Test
    public void theDeleteButtonAsksThenDeletesThePickedPage() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("delete.pdf", null, "one", "two", "three"));
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 3);
        // A tap on the second cell picks page index 1.
        grid.getChildAt(1).performClick();
        tap(activity, R.id.viewDelete);
        shadowOf(Looper.getMainLooper()).idle();
        app.dialog2.DeleteDialog dialog = activity.deleteDialog;
        assertTrue(dialog.isShowing());
        // Nothing is deleted until the dialog is confirmed.
        assertEquals(3, activity.pageAdapter().getItemCount());
        android.widget.TextView message = dialog.findViewById(R.id.delete_message);
        // The message is formatted with the number of pages picked, here 1.
        assertEquals(activity.getString(R.string.delete_pages_message, 1), message.getText().toString());
        dialog.findViewById(R.id.delete_confirm).performClick();
        await(() -> activity.pageAdapter().getItemCount() == 2 && !activity.isDeleting);
        assertFalse(dialog.isShowing());
        // Exactly one delete is recorded on the engine, and the engine itself now counts two
        // pages.
        assertEquals(1, activity.pdfCore.pageManagerActions.size());
        assertEquals(2, activity.pdfCore.countPages());
    }

    /** After a move each cell shows its place in the new order. */
    @Test
    public void aMovedPagesCellsAreNumberedInTheNewOrder() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("numbers.pdf", null, "one", "two", "three"));
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 3);
        // Moving the first page to the end gives two, three, one. Each position's number is
        // checked, including the pages that only shifted up.
        activity.movePage(0, 2);
        // The grid is laid out again so the moved cells have view holders at their new positions.
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(grid);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            android.widget.TextView number = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.page_number);
            assertEquals(String.valueOf(i + 1), number.getText().toString());
        }
    }

    @Test
    public void aMoveTheEngineRefusesPutsThePageBack() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("refused.pdf", null, "one", "two");
        PDFPageManagerActivity activity = open(file);
        // An engine on a file that does not exist, so it cannot apply the move.
        activity.pdfCore = new ZjPDFCore(activity, new File(file.getParent(), "gone.pdf").getPath());
        // identityHashCode tags the very BitmapCache object first in the list, so its return to
        // position 0 is told apart from an equal item.
        int firstPage = System.identityHashCode(activity.pageAdapter().items.get(0));
        activity.movePage(0, 1);
        await(() -> System.identityHashCode(activity.pageAdapter().items.get(0)) == firstPage);
        // The refused move leaves no recorded action.
        assertEquals(0, activity.pdfCore.pageManagerActions.size());
    }

    @Test
    public void withoutTwiceTheFilesSizeFreeTheSaveIsSkipped() throws Exception {
        // No free blocks are registered on the data directory here, so the storage check before
        // saving fails.
        File file = PDFPreviewActivityTest.makePdf("full.pdf", null, "one", "two");
        long before = file.length();
        PDFPageManagerActivity activity = open(file);
        activity.deletePages(Collections.singletonList(0));
        await(() -> !activity.isDeleting);
        activity.save();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return activity.hasSaved && !activity.isSaving;
        });
        assertFalse(activity.saveSucceeded);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("storage")); // the reason is said
        // The file on disk is untouched: it keeps the length it had before the delete.
        assertEquals(before, file.length());
    }

    /** With room to spare a failed save shows SaveFinishedTask's fail dialog, which must not blame storage. */
    @Test
    public void aSaveThatFailsWithRoomToSpareDoesNotSayStorageIsShort() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("unwritable.pdf", null, "one", "two");
        PDFPageManagerActivity activity = open(file);
        activity.deletePages(Collections.singletonList(0));
        await(() -> !activity.isDeleting);
        // Plenty of room, so the failure can come only from the write itself.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        assertTrue(file.delete() && new File(file, "taken").mkdirs()); // a folder holds the file's place: the saved copy can't go there
        activity.save();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return activity.hasSaved && !activity.isSaving;
        });
        assertFalse(activity.saveSucceeded);
        // The fail dialog's content text, checked for any mention of storage.
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertFalse(message.getText().toString().contains("storage"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void thePageSizePanelResizesThePickedPage() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("resize.pdf", null, "one", "two");
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            // a link and a highlight over the page's black box (50, 600, 300 x 150)
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink link = new com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink();
            // PDRectangle takes the lower-left x and y, then the width and height, so the box
            // spans x 50 to 350 and y 600 to 750.
            link.setRectangle(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(50, 600, 300, 150));
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup mark = new com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup("Highlight");
            mark.setRectangle(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(50, 600, 300, 150));
            // Four corners given as x, y pairs: upper-left, upper-right, lower-left, lower-right
            // of the same box, so index 2 is the right edge, 350.
            mark.setQuadPoints(new float[]{50, 750, 350, 750, 50, 600, 350, 600});
            doc.getPage(0).getAnnotations().add(link);
            doc.getPage(0).getAnnotations().add(mark);
            doc.save(file);
        }
        PDFPageManagerActivity activity = open(file);
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 2);
        app.cache.BitmapCache page = activity.pageAdapter().items.get(0);
        await(() -> page.getCurrentBitmap() != null && page.getCurrentBitmap().get() != null);
        // The first drawing is kept to tell it apart from the redraw that follows the resize.
        android.graphics.Bitmap before = page.getCurrentBitmap().get();
        grid.getChildAt(0).performClick();
        tap(activity, R.id.viewPageSetup);
        shadowOf(Looper.getMainLooper()).idle();
        app.callbacks4.PageSettingFragment panel = (app.callbacks4.PageSettingFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.page_manager_fl_page_setting);
        // The size and colour lists are driven through their adapters' click callbacks, each
        // called with an entry and its position in the list.
        panel.getSizeAdapter().getOnItemClick().invoke(app.pageformat.PageSize.f, 3);
        panel.getColorAdapter().getOnItemClick().invoke(app.pageformat.PageColor.h, 4);
        ((app.binding.ActivityBinding) panel.getBinding()).pageSettingTvConfirm.performClick();
        // The panel is removed once Apply has taken the change.
        await(() -> !panel.isAdded());
        // the resized page's cell is drawn again (it kept the drawing of the page before the change)
        await(() -> page.getCurrentBitmap() != null && page.getCurrentBitmap().get() != null
                && page.getCurrentBitmap().get() != before);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        activity.save();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return activity.hasSaved && !activity.isSaving;
        });
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            // The picked page must now be 420 × 595 points, while the second page keeps the A4
            // width of about 595.
            assertEquals(420f, doc.getPage(0).getMediaBox().getWidth(), 1f);
            assertEquals(595f, doc.getPage(0).getMediaBox().getHeight(), 1f);
            // the link and the highlight are scaled with the drawing they lie on (A4 to A5: 0.706)
            float scale = 420f / com.tom_roush.pdfbox.pdmodel.common.PDRectangle.A4.getWidth();
            for (com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation a : doc.getPage(0).getAnnotations()) {
                assertEquals(50 * scale, a.getRectangle().getLowerLeftX(), 1f);
                assertEquals(300 * scale, a.getRectangle().getWidth(), 1f);
            }
            assertEquals(350 * scale, ((com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup)
                    doc.getPage(0).getAnnotations().get(1)).getQuadPoints()[2], 1f);
            assertEquals(com.tom_roush.pdfbox.pdmodel.common.PDRectangle.A4.getWidth(), doc.getPage(1).getMediaBox().getWidth(), 1f);
            // on the background colour the page's black box and words stay black
            assertTrue(PDFPreviewActivityTest.hasDarkPixel(new com.tom_roush.pdfbox.rendering.PDFRenderer(doc).renderImage(0)));
        }
    }

    /** In the dark theme the page-size panel's title and Apply (the theme's text colour) stand out from the panel. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+night")
    public void nightModePageSizePanelTextsStandOutFromThePanel() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("night.pdf", null, "one"));
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        tap(activity, R.id.viewPageSetup);
        shadowOf(Looper.getMainLooper()).idle();
        // 4.5 to 1 is the WCAG contrast ratio for normal text.
        assertTrue(app.split2.HomeFragmentTest.contrastBehind(activity.findViewById(R.id.page_setting_tv_title)) >= 4.5);
        assertTrue(app.split2.HomeFragmentTest.contrastBehind(activity.findViewById(R.id.page_setting_tv_confirm)) >= 4.5);
        androidx.recyclerview.widget.RecyclerView sizes = activity.findViewById(R.id.page_setting_rv_size);
        // The size list is measured and laid out by hand so that its first row has a view holder.
        sizes.measure(1080, 400);
        sizes.layout(0, 0, 1080, 400);
        // the picked size's row (the first, the page's own size)
        assertTrue(app.split2.HomeFragmentTest.contrastBehind((android.widget.TextView) sizes.findViewHolderForAdapterPosition(0).itemView) >= 4.5);
    }

    @Test
    public void selectAllNumbersTheOtherPagesAfterThePickedOnesAndASecondTapClearsAll() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("all.pdf", null, "one", "two", "three");
        PDFPageManagerActivity activity = open(file);
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 3);
        // Page index 1 is picked first, so it keeps order 1.
        grid.getChildAt(1).performClick();
        // A tap on the bar picks the rest in position order: index 0 gets 2 and index 2 gets 3.
        activity.pageBinding().llBottom.performClick();
        java.util.List<app.cache.BitmapCache> pages = activity.pageAdapter().items;
        assertEquals(1, pages.get(1).getSelectOrder());
        assertEquals(2, pages.get(0).getSelectOrder());
        assertEquals(3, pages.get(2).getSelectOrder());
        assertTrue(activity.pageBinding().cbSelect.isChecked());
        // A second tap, with every page already picked, clears both the selection and the box.
        activity.pageBinding().llBottom.performClick();
        assertTrue(activity.pageAdapter().selectedIndices().isEmpty());
        assertFalse(activity.pageBinding().cbSelect.isChecked());
    }

    /** A tap on the select-all box itself picks every page, as a tap beside it does (the box took the tap and only ticked). */
    @Test
    public void aTapOnTheSelectAllBoxPicksEveryPage() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("box.pdf", null, "one", "two"));
        android.view.View box = activity.pageBinding().cbSelect;
        // The box's centre in its parent's coordinates, sent through the bar's dispatchTouchEvent
        // so that the bar and the box see the touch as they would on a device.
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        // A down at time 0 and an up 10 ms later at the same point make a single tap.
        activity.pageBinding().llBottom.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        activity.pageBinding().llBottom.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(0, 1), activity.pageAdapter().selectedIndices());
    }

    @Test
    public void aBlankPageGoesAfterTheLastPickedPageAndIsPickedInstead() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("insert.pdf", null, "one", "two", "three");
        PDFPageManagerActivity activity = open(file);
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 3);
        // Page index 0 is picked.
        grid.getChildAt(0).performClick();
        insertBlankPage(activity);
        await(() -> activity.pageAdapter().getItemCount() == 4 && !activity.isInserting);
        // The selection moves to the new page at index 1, and the old page two is pushed to index
        // 2.
        assertEquals(Collections.singletonList(1), activity.pageAdapter().selectedIndices());
        assertEquals("", activity.pdfCore.getPageText(1).trim());
        assertTrue(activity.pdfCore.getPageText(2).contains("two"));
    }

    /**
     * With no size chosen, a blank page takes the size of the page before it, in every file. An inserted page lights
     * the save button, as the other edits do (it stayed dim, so the insert could not be saved).
     */
    @Test
    public void aBlankPageInASecondFileTakesThatFilesPageSize() throws Exception {
        PDFPageManagerActivity first = open(PDFPreviewActivityTest.makePdf("a4.pdf", null, "one"));
        // Nothing has changed yet, so the save control is dim.
        assertFalse(first.pageBinding().tvTitle.isEnabled());
        insertBlankPage(first);
        await(() -> first.pageAdapter().getItemCount() == 2 && !first.isInserting);
        assertTrue(first.pageBinding().tvTitle.isEnabled());
        // A single A6 page, smaller than the first file's page, so a size carried over from the
        // first file would show in the check below.
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a6.pdf");
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = new com.tom_roush.pdfbox.pdmodel.PDDocument()) {
            doc.addPage(new com.tom_roush.pdfbox.pdmodel.PDPage(com.tom_roush.pdfbox.pdmodel.common.PDRectangle.A6));
            doc.save(small);
        }
        PDFPageManagerActivity second = open(small);
        insertBlankPage(second);
        await(() -> second.pageAdapter().getItemCount() == 2 && !second.isInserting);
        // getPageSize(1).x is the width of the inserted page, about 297.6 points for A6.
        assertEquals(com.tom_roush.pdfbox.pdmodel.common.PDRectangle.A6.getWidth(), second.pdfCore.getPageSize(1).x, 1f);
    }

    /** A page manager left while its file still opened (a large file, Back at once) kept the file open: the engine came after the screen's close. */
    @Test
    public void aPageManagerLeftWhileItsFileOpensLeavesItClosed() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("left.pdf", null, "one");
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        chooser.extractPages(item);
        // The latch keeps the single worker thread busy, so the screen's file opening waits in the
        // queue behind it.
        java.util.concurrent.CountDownLatch opening = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.ThreadPoolExecutor thread = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().singleThreadExecutor;
        thread.execute(() -> { try { opening.await(); } catch (InterruptedException ignored) { } });
        // The screen is created, paused, stopped and destroyed while its file is still waiting to
        // open.
        Robolectric.buildActivity(PDFPageManagerActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().pause().stop().destroy();
        opening.countDown();
        thread.submit(() -> { }).get(); // the file opened
        shadowOf(Looper.getMainLooper()).idle(); // and handed to the screen
        // No handle on the file may remain once the destroyed screen receives its engine.
        assertEquals(0, PDFPreviewActivityTest.openHandles(file));
    }

    /** Pages 1 and 3 of three picked, Extract writes them to a new PDF; the extract-success panel's Open opens it. */
    @Test
    public void extractWritesThePickedPagesToANewPdfThatThePanelOpens() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("extract.pdf", null, "one", "two", "three"));
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 3);
        grid.getChildAt(0).performClick();
        // Pages one and three are picked.
        grid.getChildAt(2).performClick();
        // The device's media store stands in: the copy's entry is the file it names in Documents.
        File documents = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS);
        assertTrue(documents.isDirectory() || documents.mkdirs());
        // The supplier is called only when the provider opens the entry, and by then Extract has
        // set outputFile.
        MediaStoreStandIn.file = () -> new File(documents, activity.outputFile.getName());
        // Registered under the media store's authority, so the app's insert and open calls reach
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
        tap(activity, R.id.viewExtract);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // clMain becomes visible when the extract-success panel shows.
            return activity.pageBinding().clMain.getVisibility() == android.view.View.VISIBLE;
        });
        File extracted = new File(activity.extractedFile.path);
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(extracted)) {
            assertEquals(2, doc.getNumberOfPages());
            com.tom_roush.pdfbox.text.PDFTextStripper text = new com.tom_roush.pdfbox.text.PDFTextStripper();
            text.setStartPage(1);
            text.setEndPage(1);
            assertEquals("one", text.getText(doc).trim());
            text.setStartPage(2);
            text.setEndPage(2);
            assertEquals("three", text.getText(doc).trim());
        }
        // tvD is the panel's Open; it must start the preview with the extracted file's path.
        activity.pageBinding().tvD.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(extracted.getPath(), opened.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH));
    }

    @Test
    public void aPageRotatedAndSavedReadsBackRotated() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("rotate.pdf", null, "one", "two");
        PDFPageManagerActivity activity = open(file);
        androidx.recyclerview.widget.RecyclerView grid = activity.pageBinding().recyclerView;
        await(() -> grid.getChildCount() == 2);
        // Page index 1 is picked, so only that page turns.
        grid.getChildAt(1).performClick();
        tap(activity, R.id.viewRotate);
        // Waits until the engine reports the rotation as a change.
        await(() -> activity.pdfCore.hasChanges() && !activity.isSaving);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        tap(activity, R.id.pdf_toolbar_3_ok);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return activity.hasSaved && !activity.isSaving;
        });
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(file)) {
            assertEquals(0, doc.getPage(0).getRotation());
            // The picked page turns from 0 to 90 degrees, and the other page keeps 0.
            assertEquals(90, doc.getPage(1).getRotation());
        }
    }

    @Test
    public void backAfterAChangeAsksFirst() throws Exception {
        PDFPageManagerActivity activity = open(PDFPreviewActivityTest.makePdf("back.pdf", null, "one", "two"));
        activity.deletePages(Collections.singletonList(0));
        await(() -> !activity.isDeleting);
        tap(activity, R.id.iv_back);
        // The leave prompt is the latest dialog, and the screen stays open behind it.
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals(activity.getString(R.string.page_manager_leave_unsaved),
                ((android.widget.TextView) asked.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    /** The device's media store: an entry inserted is written to the file [file] names. */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * Must be set before any entry is opened; openFile calls it every time.
         */
        static java.util.function.Supplier<File> file;

        @Override public boolean onCreate() { return true; }
        /**
         * Every insert returns the collection URI with 1 appended, so all entries share one URI.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return android.net.Uri.withAppendedPath(uri, "1"); }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file the supplier names for reading and writing, creating it if it is
            // missing, whatever URI is asked for.
            return android.os.ParcelFileDescriptor.open(file.get(), android.os.ParcelFileDescriptor.MODE_READ_WRITE | android.os.ParcelFileDescriptor.MODE_CREATE);
        }
        /**
         * Queries return no cursor, and updates and deletes change nothing.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
    }
}
