package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adjust.AdjustListener;
import app.filtertype.FilterType;
import app.pagestate.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;

/** A picture handed to the image-adjust screen is cut to its four corners and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ShadowFileBitmapFactory.class) // the pictures' sizes are read from their files
public class ImageAdjustActivityTest {

    /** Ends as soon as done holds: room for a loaded machine (about 20 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 1000);
    }

    /** A fixed settle of about 2 s, for what a test waits out rather than for. */
    static void settle() throws InterruptedException {
        waitFor(() -> false, 100);
    }

    private static void waitFor(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String picture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap); // white, red in the middle half across and 60% down
            canvas.drawColor(Color.WHITE);
            canvas.clipRect(width / 4, height / 5, width * 3 / 4, height * 4 / 5);
            canvas.drawColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The screen on a 200 x 100 picture, its crop frame dragged to the middle half across and 60% down. */
    static ActivityController<ImageAdjustActivity> croppedToTheMiddle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(picture(200, 100))));
        ActivityController<ImageAdjustActivity> controller = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible();
        ImageAdjustActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.preview_iv) != null
                && ((CropImageView) activity.findViewById(R.id.preview_iv)).getBitmap() != null);
        settle(); // let every page load that was started settle
        CropImageView page = activity.findViewById(R.id.preview_iv);
        page.setCropPointsOnPercent(Arrays.asList(0.25f, 0.2f, 0.75f, 0.2f, 0.25f, 0.8f, 0.75f, 0.8f));
        return controller;
    }

    @Test
    public void savedPageIsThePictureCutToItsCorners() throws Exception {
        ImageAdjustActivity activity = croppedToTheMiddle().get();

        Bitmap saved = save(activity);
        assertEquals(100, saved.getWidth());
        assertEquals(60, saved.getHeight());
        for (int[] at : new int[][]{{3, 3}, {96, 56}}) { // its corners are the picture's red middle
            assertTrue(Color.red(saved.getPixel(at[0], at[1])) > 200 && Color.green(saved.getPixel(at[0], at[1])) < 60);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Img2PDFConvertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getSavedPaths(), next.getStringArrayListExtra(Img2PDFConvertActivity.EXTRA_IMAGES));
    }

    /** A second tap on Save while the first still saves: the pages go to one converter (each tap wrote them and started one). */
    @Test
    public void aSecondTapOnSaveWhileTheFirstSavesHandsThePagesOnOnce() throws Exception {
        ImageAdjustActivity activity = croppedToTheMiddle().get();
        activity.findViewById(R.id.save_iv).performClick();
        save(activity);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Two pages both written before the screen hears of either, so each report finds every page done: the pages go to one converter. */
    @Test
    public void twoPagesWrittenTogetherAreHandedOnOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(picture(200, 100), picture(200, 100))));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();
        settle();
        activity.findViewById(R.id.save_iv).performClick();
        Thread.sleep(3000); // the pages are written off the main thread, which runs neither report yet
        waitFor(() -> !activity.getSavedPaths().isEmpty());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Drags the page's crop corner (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right) by dx, dy pixels, a finger on the screen. */
    static void dragCorner(ImageAdjustActivity activity, CropImageView page, int corner, float dx, float dy) {
        float[] at = cornerInWindow(page, corner);
        float x = at[0], y = at[1];
        View screen = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Where the page's crop corner stands in the window. */
    static float[] cornerInWindow(CropImageView page, int corner) {
        float[] at = {page.getCropPointsOnPercent().get(corner * 2) * page.getBitmap().getWidth(),
                page.getCropPointsOnPercent().get(corner * 2 + 1) * page.getBitmap().getHeight()};
        page.getImageMatrix().mapPoints(at);
        int[] window = new int[2];
        page.getLocationInWindow(window);
        return new float[] {at[0] + page.getPaddingLeft() + window[0], at[1] + page.getPaddingTop() + window[1]};
    }

    /** A corner held and a second finger put down, the first lifted first: the corner jumped to the finger left down. */
    @Test
    public void aCornerStaysWhereItsFingerLiftsThoughASecondFingerStaysDown() throws Exception {
        ImageAdjustActivity activity = croppedToTheMiddle().get();
        CropImageView page = activity.findViewById(R.id.preview_iv);
        page.setCropPointsOnPercent(ImageItem.DEFAULT_CROP_AREA);
        float[] at = cornerInWindow(page, 0);
        View screen = activity.getWindow().getDecorView();
        screen.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(0, at[1], 0, MotionEvent.ACTION_DOWN, at[0]));
        screen.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(0, at[1], 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at[0], at[0] + 64));
        screen.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(0, at[1], 20, MotionEvent.ACTION_POINTER_UP, at[0], at[0] + 64));
        screen.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(1, at[1], 30, MotionEvent.ACTION_MOVE, at[0] + 64));
        screen.dispatchTouchEvent(PDFPreviewActivityTest.fingersFrom(1, at[1], 40, MotionEvent.ACTION_UP, at[0] + 64));
        assertEquals(0f, page.getCropPointsOnPercent().get(0), 0.01f);
    }

    /** A corner dragged sideways follows the finger (the pager took the drag over as a swipe once it passed the pager's slop). */
    @Test
    public void aCornerDraggedSidewaysFollowsTheFinger() throws Exception {
        ImageAdjustActivity activity = croppedToTheMiddle().get();
        CropImageView page = activity.findViewById(R.id.preview_iv);
        page.setCropPointsOnPercent(ImageItem.DEFAULT_CROP_AREA);
        dragCorner(activity, page, 0, 64, 0); // the 200-pixel picture is shown 320 pixels wide
        assertEquals(0.2f, page.getCropPointsOnPercent().get(0), 0.01f);
    }

    /** Left for the next page and come back to with Previous, a page's crop frame still shows and drags (committed, it was hidden for good). */
    @Test
    public void theCropFrameOfAPageComeBackToStillDrags() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(picture(200, 100), picture(200, 100))));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();
        settle();
        activity.getViewPager().setCurrentItem(1, false);
        settle();
        activity.findViewById(R.id.previous_iv).performClick();
        settle();
        CropImageView page = ((RecyclerView) activity.getViewPager().getChildAt(0))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview_iv);
        dragCorner(activity, page, 0, 0, 32);
        assertEquals(0.2f, page.getCropPointsOnPercent().get(1), 0.01f);
    }

    @Test
    public void theBarsFadeInAndTheEnterAnimationReportsItsEnd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(picture(20, 10))));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.getAnimationFinished());
        assertEquals(1f, activity.findViewById(R.id.preview_tools).getAlpha(), 0f);
        settle(); // the page load started by the screen settles
    }

    /** Taps Save and reads back the first page it wrote. */
    static Bitmap save(ImageAdjustActivity activity) throws Exception {
        activity.findViewById(R.id.save_iv).performClick();
        waitFor(() -> !activity.getSavedPaths().isEmpty());
        try (FileInputStream in = new FileInputStream(activity.getSavedPaths().get(0))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static ImageAdjustActivity openWithFilterBar(String... pictures) throws Exception {
        return filterBarOpen(pictures).get();
    }

    static ActivityController<ImageAdjustActivity> filterBarOpen(String... pictures) throws Exception {
        // GPUImage is built only where OpenGL ES 2 is reported; Robolectric draws no GL, so the filter's own catch keeps the picture.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(gl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(pictures)));
        ActivityController<ImageAdjustActivity> controller = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible();
        settle();
        controller.get().findViewById(R.id.filters_layout).performClick();
        settle();
        return controller;
    }

    static void tapFilter(ImageAdjustActivity activity, FilterType type) {
        RecyclerView bar = activity.findViewById(R.id.filters_recycler);
        bar.measure(0, 0);
        bar.layout(0, 0, 4000, 200);
        bar.findViewHolderForAdapterPosition(type.ordinal()).itemView.performClick();
    }

    @Test
    public void aFilterChosenOnTheFilterBarRunsOverTheSavedPage() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(200, 100));
        ImageItem page = activity.getItems().get(0);
        tapFilter(activity, FilterType.NATIVE_CONTRAST);
        waitFor(() -> page.getModifiedState().pageColor.getLastBitmap() != null);
        assertNotNull("the page shown went through the filter", page.getModifiedState().pageColor.getLastBitmap());
        CropImageView shown = activity.findViewById(R.id.filter_page_iv);
        dragCorner(activity, shown, 0, 0, 32);
        assertEquals("the filtered page shows no crop frame to drag", 0f, shown.getCropPointsOnPercent().get(1), 0.01f);
        activity.findViewById(R.id.filter_apply_tv).performClick();
        assertEquals(FilterType.NATIVE_CONTRAST, page.getOriginalState().pageColor.getFilterType());
        page.getOriginalState().pageColor.setLastBitmap(null);

        activity.findViewById(R.id.save_iv).performClick();
        waitFor(() -> !activity.getSavedPaths().isEmpty());

        assertEquals(1, activity.getSavedPaths().size());
        assertNotNull("the page went through the filter", page.getOriginalState().pageColor.getLastBitmap());
    }

    /** The Filter button tapped again while the bar is open keeps the filter chosen (the bar copied the kept, unfiltered state over it). */
    @Test
    public void theFilterButtonTappedWhileTheBarIsOpenKeepsTheFilterChosen() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(200, 100));
        tapFilter(activity, FilterType.NATIVE_CONTRAST);
        activity.findViewById(R.id.filters_layout).performClick();
        activity.findViewById(R.id.filter_apply_tv).performClick();
        assertEquals(FilterType.NATIVE_CONTRAST, activity.getItems().get(0).getOriginalState().pageColor.getFilterType());
        settle();
    }

    /** Sepia, made by the frosted filter's class, is marked as tapped and kept as Sepia (the class called it Frosted: the Frosted cell was marked). */
    @Test
    public void theSepiaFilterTappedIsMarkedAndKeptAsSepia() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(20, 10));
        tapFilter(activity, FilterType.XSEPIA);
        activity.findViewById(R.id.filter_apply_tv).performClick();
        activity.findViewById(R.id.filters_layout).performClick();
        assertEquals(FilterType.XSEPIA.ordinal(), activity.filterAdapter.getSelectedPosition());
        assertEquals(FilterType.XSEPIA, activity.getItems().get(0).getOriginalState().pageColor.getFilterType());
        settle();
    }

    @Test
    public void aNewFilterRunsOverThePageWhenItsKeptPictureIsGone() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(200, 100));
        ImageItem page = activity.getItems().get(0);
        waitFor(() -> page.bitmap != null);
        Bitmap shown = page.bitmap;
        page.cachedBitmapRef = null; // the weakly kept unfiltered picture was collected
        tapFilter(activity, FilterType.NATIVE_CONTRAST);
        waitFor(() -> page.getModifiedState().pageColor.getLastBitmap() != null);
        assertNotNull("the new filter ran over the page", page.getModifiedState().pageColor.getLastBitmap());
        assertNotSame("the page no longer shows the old filter's picture", shown, page.bitmap);
    }

    @Test
    public void aPageCroppedAfterItsFilterIsSavedWithTheNewCrop() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(200, 100));
        ImageItem page = activity.getItems().get(0);
        tapFilter(activity, FilterType.NATIVE_CONTRAST);
        waitFor(() -> page.getModifiedState().pageColor.getLastBitmap() != null);
        activity.findViewById(R.id.filter_apply_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.preview_iv) != null
                && ((CropImageView) activity.findViewById(R.id.preview_iv)).getBitmap() != null);
        ((CropImageView) activity.findViewById(R.id.preview_iv))
                .setCropPointsOnPercent(Arrays.asList(0.25f, 0.2f, 0.75f, 0.2f, 0.25f, 0.8f, 0.75f, 0.8f));

        Bitmap saved = save(activity);
        assertEquals(100, saved.getWidth());
        assertEquals(60, saved.getHeight());
    }

    /** A filter kept, then a new crop: the filter bar opened again shows the page with the new crop (the filter's last input, cut before, was shown). */
    @Test
    public void theFilterBarOpenedAgainAfterACropShowsThePageWithTheNewCrop() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(200, 100));
        ImageItem page = activity.getItems().get(0);
        tapFilter(activity, FilterType.NATIVE_CONTRAST);
        waitFor(() -> page.getModifiedState().pageColor.getLastBitmap() != null);
        activity.findViewById(R.id.filter_apply_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.preview_iv) != null
                && ((CropImageView) activity.findViewById(R.id.preview_iv)).getBitmap() != null);
        ((CropImageView) activity.findViewById(R.id.preview_iv))
                .setCropPointsOnPercent(Arrays.asList(0.25f, 0.2f, 0.75f, 0.2f, 0.25f, 0.8f, 0.75f, 0.8f));

        activity.findViewById(R.id.filters_layout).performClick();
        waitFor(() -> page.bitmap != null && page.bitmap.getWidth() == 100);
        assertEquals(100, page.bitmap.getWidth());
        assertEquals(60, page.bitmap.getHeight());
    }

    @Test
    public void aFilterGoesToTheCurrentPageOrWithApplyToAllToEveryPageAndIsKeptOnlyOnApply() throws Exception {
        ImageAdjustActivity activity = openWithFilterBar(picture(200, 100), picture(100, 200));
        ImageItem first = activity.getItems().get(0);
        ImageItem second = activity.getItems().get(1);

        tapFilter(activity, FilterType.BLEND_FILTER);
        assertEquals(FilterType.BLEND_FILTER, first.getModifiedState().pageColor.getFilterType());
        assertNull(second.getModifiedState().pageColor);
        assertNull("kept only on Apply", first.getOriginalState().pageColor);

        activity.findViewById(R.id.filters_tools_apply_all_tv).performClick();
        tapFilter(activity, FilterType.NATIVE_INVERT);
        activity.findViewById(R.id.filter_apply_tv).performClick();
        assertEquals(FilterType.NATIVE_INVERT, first.getOriginalState().pageColor.getFilterType());
        assertEquals(FilterType.NATIVE_INVERT, second.getOriginalState().pageColor.getFilterType());
    }

    @Test
    public void anUnreadablePictureIsNotSavedOrHandedOn() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        empty.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(empty.getAbsolutePath())));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();

        activity.findViewById(R.id.save_iv).performClick();
        settle();

        assertTrue(activity.getSavedPaths().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The crop frame on show goes into the page's view model before a theme switch makes the screen again: the page is saved cut to it. */
    @Test
    public void theCropOnShowIsKeptByTheScreenMadeAgain() throws Exception {
        ActivityController<ImageAdjustActivity> controller = croppedToTheMiddle();
        controller.recreate();
        settle();

        Bitmap saved = save(controller.get());
        assertEquals(100, saved.getWidth());
        assertEquals(60, saved.getHeight());
    }

    /** The pages and "apply to all" are kept in the pages' view model, which outlives a theme switch: the screen made again shows them. */
    @Test
    public void thePagesAndApplyToAllAreShownOnTheScreenMadeAgain() throws Exception {
        ActivityController<ImageAdjustActivity> controller = filterBarOpen(picture(20, 10), picture(20, 10));
        controller.get().findViewById(R.id.filters_tools_apply_all_iv).performClick();
        tapFilter(controller.get(), FilterType.NATIVE_CONTRAST);
        controller.get().findViewById(R.id.filter_apply_tv).performClick();

        controller.recreate();
        settle();
        ImageAdjustActivity activity = controller.get();
        // the pages the model holds, with the filter applied to both
        assertEquals(FilterType.NATIVE_CONTRAST, activity.getItems().get(1).getOriginalState().pageColor.getFilterType());
        activity.findViewById(R.id.filters_layout).performClick();
        assertTrue(activity.getViewModel().applyToAll);
        assertTrue(activity.findViewById(R.id.filters_tools_apply_all_iv).isSelected());
        settle();
    }

    /** A page's cell bound again, while its picture still loads, to a page whose picture is kept shows the kept one (the late load took its place). */
    @Test
    public void aPageCellBoundAgainWhileItLoadsShowsTheKeptPicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(picture(20, 10), picture(20, 10))));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();
        settle();
        ImageItem first = activity.getItems().get(0);
        ImageItem second = activity.getItems().get(1);
        RecyclerView.ViewHolder cell = ((RecyclerView) activity.getViewPager().getChildAt(0)).findViewHolderForAdapterPosition(0);
        Bitmap kept = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        first.bitmapRef = new WeakReference<>(kept);
        second.bitmapRef = null;
        ((AdjustListener) cell).reset(second); // its picture is loaded
        ((AdjustListener) cell).reset(first);
        waitFor(() -> second.bitmapRef != null);
        assertSame(kept, ((CropImageView) cell.itemView.findViewById(R.id.preview_iv)).getBitmap());
    }
}
