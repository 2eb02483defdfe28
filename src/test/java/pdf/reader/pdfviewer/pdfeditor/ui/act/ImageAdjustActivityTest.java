package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity;

/** Job 24: a picture handed to the image-adjust screen is cut to its four corners and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAdjustActivityTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String picture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void savedPageIsThePictureCutToItsCorners() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(picture(200, 100))));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();
        waitFor(() -> activity.findViewById(R.id.preview_iv) != null
                && ((CropImageView) activity.findViewById(R.id.preview_iv)).getBitmap() != null);
        waitFor(() -> false); // let every page load that was started settle
        CropImageView page = activity.findViewById(R.id.preview_iv);
        page.setCropPointsOnPercent(Arrays.asList(0.25f, 0.2f, 0.75f, 0.2f, 0.25f, 0.8f, 0.75f, 0.8f));

        activity.findViewById(R.id.save_layout).performClick();
        waitFor(() -> !activity.getSavedPaths().isEmpty());

        Bitmap saved;
        try (FileInputStream in = new FileInputStream(activity.getSavedPaths().get(0))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(100, saved.getWidth());
        assertEquals(60, saved.getHeight());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Img2PDFConvertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getSavedPaths(), next.getStringArrayListExtra(Img2PDFConvertActivity.EXTRA_IMAGES));
    }

    @Test
    public void anUnreadablePictureIsNotSavedOrHandedOn() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        empty.createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAdjustActivity.class)
                .putStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES, new ArrayList<>(Arrays.asList(empty.getAbsolutePath())));
        ImageAdjustActivity activity = Robolectric.buildActivity(ImageAdjustActivity.class, intent).setup().visible().get();

        activity.findViewById(R.id.save_layout).performClick();
        waitFor(() -> false);

        assertTrue(activity.getSavedPaths().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
