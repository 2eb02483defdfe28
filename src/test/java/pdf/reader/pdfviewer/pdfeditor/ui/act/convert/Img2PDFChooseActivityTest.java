/*
 * Drives the image-to-PDF pickers: a gallery list is injected into each chooser's presenter in
 * place of the device read, cells are tapped through the grid, and the resulting picks are
 * followed into the preview, the camera hand-off, the single-pick result or the conversion. Picks
 * live in SelectionStore.INSTANCE, a singleton shared by chooser, preview and camera paths, so
 * state set in one activity is seen by the next, and two tests clear it at their end. Order
 * matters: awaitGallery must finish before images are injected, and tap lays out the grid before
 * looking up a cell. The conversion test opens the written PDF with ZjPDFCore to check page sizes,
 * order and drawn content.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import app.cache.CacheKeys;
import app.pagestate.ImageItem;
import gallery.selection.SelectionStore;
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleImg2PDFChooseActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFileBitmapFactory.class)
public class Img2PDFChooseActivityTest {

    /**
     * Builds a gallery entry whose current and original paths are the same file; File.length gives
     * 0 for a missing file as well as an empty one.
     */
    static ImageItem image(long id, String path) {
        ImageItem item = new ImageItem();
        item.id = id;
        item.path = path;
        item.oriPath = path;
        item.size = new java.io.File(path).length(); // an empty file counts as a failed load
        return item;
    }

    /** The chooser's own gallery read goes first, so that it doesn't replace the test's images. */
    static void awaitGallery(Img2PDFChooseActivity chooser) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds; idling the main looper delivers the result
        // the chooser posted.
        for (int i = 0; i < 1000 && chooser.presenter.getImages().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void tap(RecyclerView grid, int position) {
        // Measuring and laying out at 1080 by 1920 makes the grid bind its cells, since
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoImagesPickedInTheChooserBecomeATwoPagePdfInTheOrderPicked() throws Exception {
        // PDFBox on Android needs its resources loaded before the conversion reads or writes a
        // document.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        Img2PDFChooseActivity.launch(tools);
        Img2PDFChooseActivity chooser = Robolectric.buildActivity(Img2PDFChooseActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        awaitGallery(chooser);
        ArrayList<ImageItem> gallery = new ArrayList<>();
        gallery.add(image(1, Img2PDFConvertActivityTest.png("wide.png", 300, 200)));
        gallery.add(image(2, Img2PDFConvertActivityTest.png("small.png", 100, 150)));
        gallery.add(image(3, Img2PDFConvertActivityTest.png("other.png", 50, 50)));
        // Replaces the gallery read with three known images; each grid position is its gallery
        // index plus one.
        chooser.presenter.getImages().setValue(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = chooser.findViewById(R.id.img2pdf_grid);
        assertFalse(chooser.findViewById(R.id.img2pdf_convert).isEnabled());

        // Position 0 is the camera cell; the images follow.
        tap(grid, 2);
        tap(grid, 3);
        // The first image is picked from its full-screen preview.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.expandIv).performClick();
        ImgPreviewActivity preview = Robolectric.buildActivity(ImgPreviewActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        // The preview opens on wide.png, gallery index 0, and its button still counts only the two
        // grid picks.
        assertEquals(0, preview.pager.getCurrentItem());
        android.widget.TextView button = preview.findViewById(R.id.img_preview_convert);
        assertEquals(preview.getString(R.string.img_preview_convert_count, "2"), button.getText().toString());
        preview.findViewById(R.id.img_preview_pick).performClick();
        // The picks' observer (ActionDispatcher kind 1) counts the new pick and lists it in the strip.
        assertEquals(preview.getString(R.string.img_preview_convert_count, "3"), button.getText().toString());
        assertEquals(3, preview.recyclerView.getAdapter().getItemCount());
        preview.finish();
        tap(grid, 3); // dropped again: the later pick closes the gap
        // Trace: small was pick 1, other 2, wide 3; with other dropped, wide moves from 3 to 2.
        assertEquals(2, gallery.get(0).selectIndex);
        // The picks' step (SelectionCallback kind 1) counts them on the button and lists them in the strip.
        assertEquals(chooser.getString(R.string.create_pdf_tip, "2"), ((android.widget.Button) chooser.findViewById(R.id.img2pdf_convert)).getText().toString());
        assertEquals(2, chooser.selectedRecyclerView.getAdapter().getItemCount());

        chooser.findViewById(R.id.img2pdf_convert).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        // Starting the conversion also closes the chooser.
        assertTrue(chooser.isFinishing());
        Img2PDFConvertActivity convert = Robolectric.buildActivity(Img2PDFConvertActivity.class, intent).setup().get();
        // Same bounded polling as the other conversions, about 15 seconds at most.
        for (int i = 0; i < 300 && convert.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, convert.pageCount);
        assertEquals(3, convert.confirmAdapter.getItemCount()); // the images in the PDF's order (ViewFactory kind 0), and the add cell
        ZjPDFCore core = new ZjPDFCore(convert, convert.filePath);
        // Each page takes its image's pixel size, in pick order: small.png's 100 by 150 first,
        // then wide.png's 300 by 200.
        PointF first = core.getPageSize(0);
        PointF second = core.getPageSize(1);
        assertEquals(100f, first.x, 0.5f);
        assertEquals(150f, first.y, 0.5f);
        assertEquals(300f, second.x, 0.5f);
        assertEquals(200f, second.y, 0.5f);
        // The bitmap matches page one's 100 by 150 size so the whole page is drawn into it.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(100, 150, android.graphics.Bitmap.Config.ARGB_8888);
        core.drawPage(drawn, 0, 100, 150, 0, 0, 100, 150, null);
        assertTrue(drawn.getPixel(50, 75) != android.graphics.Color.WHITE); // the blue image, not a blank page
        // Releases the engine opened only for these checks.
        core.onDestroy();
    }

    @Test
    public void theCameraCellKeepsThePicksAsideAndOpensTheCamera() throws Exception {
        Img2PDFChooseActivity chooser = Robolectric.buildActivity(Img2PDFChooseActivity.class).setup().get();
        awaitGallery(chooser);
        ArrayList<ImageItem> gallery = new ArrayList<>();
        gallery.add(image(1, Img2PDFConvertActivityTest.png("one.png", 60, 60)));
        chooser.presenter.getImages().setValue(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = chooser.findViewById(R.id.img2pdf_grid);
        // Picks the one image, then taps the camera cell at position 0; the pick is expected in
        // SelectionStore's backup while the camera opens with CacheKeys.CAMERA as its source.
        tap(grid, 1);
        tap(grid, 0);
        Intent camera = shadowOf(chooser).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(CacheKeys.CAMERA, camera.getStringExtra(CameraActivity.EXTRA_FROM_TYPE));
        assertEquals(1, SelectionStore.INSTANCE.getBackupItems().size());
    }

    @Test
    public void theSingleChooserKeepsOnlyTheLastPickAndRefusesAnEmptyImage() throws Exception {
        SingleImg2PDFChooseActivity chooser = Robolectric.buildActivity(SingleImg2PDFChooseActivity.class).setup().get();
        awaitGallery(chooser);
        ArrayList<ImageItem> gallery = new ArrayList<>();
        gallery.add(image(1, Img2PDFConvertActivityTest.png("a.png", 40, 40)));
        gallery.add(image(2, Img2PDFConvertActivityTest.png("b.png", 40, 40)));
        java.io.File empty = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        empty.createNewFile();
        gallery.add(image(3, empty.getPath()));
        chooser.presenter.getImages().setValue(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = chooser.findViewById(R.id.img2pdf_grid);
        // Taps a, then b, then the empty image: b replaces a as the only pick, and the empty image
        // is refused, leaving b at index 1.
        tap(grid, 1);
        tap(grid, 2);
        tap(grid, 3);
        assertFalse(gallery.get(0).selected);
        assertFalse(gallery.get(2).selected);
        assertEquals(1, gallery.get(1).selectIndex);
        chooser.findViewById(R.id.img2pdf_convert).performClick();
        // The single chooser hands the picked path back as its result instead of starting a
        // conversion.
        assertEquals(gallery.get(1).path, shadowOf(chooser).getResultIntent().getStringExtra(SingleImg2PDFChooseActivity.EXTRA_PATH));
    }

    @Test
    public void thePreviewRefusesAnImageTheGridRefusesAndOnePastTheLimit() throws Exception {
        Img2PDFChooseActivity chooser = Robolectric.buildActivity(Img2PDFChooseActivity.class).setup().get();
        awaitGallery(chooser);
        ArrayList<ImageItem> gallery = new ArrayList<>();
        java.io.File empty = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "unreadable.png");
        empty.createNewFile();
        gallery.add(image(1, empty.getPath()));
        gallery.add(image(2, Img2PDFConvertActivityTest.png("d.png", 40, 40)));
        chooser.presenter.getImages().setValue(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = chooser.findViewById(R.id.img2pdf_grid);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920); // the grid marks the empty image unavailable
        ImgPreviewActivity preview = Robolectric.buildActivity(ImgPreviewActivity.class,
                new Intent(chooser, ImgPreviewActivity.class).putExtra(ImgPreviewActivity.EXTRA_ID, 1L)).setup().get();
        preview.findViewById(R.id.img_preview_pick).performClick();
        assertFalse(gallery.get(0).selected);

        // Fills SelectionStore up to ReaderSettings' maximum with blank items, so one more pick is
        // over the limit.
        for (int i = 0; i < app.data2.ReaderSettings.INSTANCE.getMaxNumber(); i++) {
            SelectionStore.INSTANCE.addItem(new ImageItem());
        }
        // Moves to d.png, a readable image, so only the limit can refuse it.
        preview.pager.setCurrentItem(1, false);
        preview.findViewById(R.id.img_preview_pick).performClick();
        assertFalse(gallery.get(1).selected);
        // SelectionStore is a shared singleton, so its picks are cleared for the tests that
        // follow.
        SelectionStore.INSTANCE.deselectAll();
    }

    /** A chooser made again (a theme switch recreates it; a turn it takes itself) keeps its model's images with their
     * picks: it read the gallery again, whose new, unpicked copies showed no pick while SelectionStore kept it. */
    @Test
    public void aChooserMadeAgainStillShowsThePicks() throws Exception {
        org.robolectric.android.controller.ActivityController<Img2PDFChooseActivity> screen =
                Robolectric.buildActivity(Img2PDFChooseActivity.class).setup();
        awaitGallery(screen.get());
        ArrayList<ImageItem> gallery = new ArrayList<>();
        gallery.add(image(1, Img2PDFConvertActivityTest.png("kept.png", 40, 40)));
        screen.get().presenter.getImages().setValue(gallery);
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.get().findViewById(R.id.img2pdf_grid), 1);
        // recreate destroys the screen and builds a new one; screen.get() returns the new instance
        // from here on.
        screen.recreate();

        Img2PDFChooseActivity chooser = screen.get();
        awaitGallery(chooser);
        Thread.sleep(200); // a gallery read started by the new screen would end here
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = chooser.findViewById(R.id.img2pdf_grid);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Two items: the camera cell and kept.png.
        assertEquals(2, chooser.adapter.getItems().size());
        // The pick number on kept.png's cell shows and the convert button is enabled, so the pick
        // survived the recreation.
        assertEquals(android.view.View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.indexTv).getVisibility());
        assertTrue(chooser.findViewById(R.id.img2pdf_convert).isEnabled());
        SelectionStore.INSTANCE.deselectAll();
    }

    /** The photos, asked for as the chooser opens, refused for good (the answer's step, MultiEventCallback kind 1 from Android 13): the photo prompt leads to the settings; its OK (PermissionResultListener kind 1) closes the chooser. */
    @Test
    public void photosRefusedForGoodThePromptsOkClosesTheChooser() throws Exception {
        Img2PDFChooseActivity chooser = Robolectric.buildActivity(Img2PDFChooseActivity.class).setup().get();
        awaitGallery(chooser);
        // The chooser asks for READ_MEDIA_IMAGES as it opens; the request's code is replayed below
        // with a denial.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(chooser).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        // With the all-files access op set to errored, neither the photos nor broad storage are
        // readable.
        shadowOf(chooser.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), chooser.getPackageName(), android.app.AppOpsManager.MODE_ERRORED); // nor may all files be read
        chooser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof app.dialog2.PermissionDialog2 && prompt.isShowing());
        // The prompt's tips line must be shown for this refusal.
        assertEquals(android.view.View.VISIBLE, prompt.findViewById(R.id.tv_desc_tips).getVisibility());
        prompt.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, chooser.getState());
        assertTrue(chooser.isFinishing());
    }
}
