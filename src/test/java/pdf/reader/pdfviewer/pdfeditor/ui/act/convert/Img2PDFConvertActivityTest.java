package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import lib.editor.pdfeditor.ZjPDFCore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFileBitmapFactory.class)
public class Img2PDFConvertActivityTest {

    static String png(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void anImageWiderThan4320PixelsGivesAPage4320Wide() throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png("wide.png", 5000, 40));
        Activity chooser = Robolectric.buildActivity(Activity.class).create().get();
        Img2PDFConvertActivity.Companion.start(chooser, null, picked, false);
        Img2PDFConvertActivity activity = Robolectric.buildActivity(Img2PDFConvertActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && activity.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.pageCount);
        ZjPDFCore core = new ZjPDFCore(activity, activity.filePath);
        assertEquals(4320f, core.getPageSize(0).x, 0.5f);
        core.onDestroy();
    }

    /** Glide keeps the picture it decoded: the same image converted again got that picture, recycled by the first
     * conversion, and the convert thread threw (a second conversion of a photo picked again). */
    @Test
    public void anImageConvertedAgainGivesItsPageAgain() throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png("again.png", 80, 60));
        for (int round = 0; round < 2; round++) {
            Img2PDFConvertActivity activity = Robolectric.buildActivity(Img2PDFConvertActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), Img2PDFConvertActivity.class).putStringArrayListExtra(Img2PDFConvertActivity.EXTRA_IMAGES, picked)).setup().get();
            for (int i = 0; i < 100 && activity.isProcessing; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, activity.pageCount);
        }
    }
}
