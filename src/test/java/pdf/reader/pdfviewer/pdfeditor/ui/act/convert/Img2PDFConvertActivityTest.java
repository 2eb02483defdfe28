/*
 * These Robolectric tests drive Img2PDFConvertActivity with PNG files written into the app cache,
 * then check the PDF it writes. Each test hands the activity a list of picked image paths through
 * an intent. It then polls: a short sleep, then a main-looper idle, repeated until isProcessing
 * turns false or a round limit runs out. After that it reads pageCount and filePath. The checks
 * cover three things: the page width for an over-wide image, the image content when the same path
 * is converted again, and the file name when a name is given mid-write.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import lib.editor.pdfeditor.ZjPDFCore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFileBitmapFactory.class)
public class Img2PDFConvertActivityTest {

    /**
     * Fills a w×h ARGB bitmap with solid blue and writes it as PNG into the cache directory under
     * the given name, replacing any earlier file there. PNG is lossless, so the quality value of
     * 100 has no effect. Returns the absolute path, which is what the activity is given.
     */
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
        // PDFBox's Android port needs its resource loader set up with a context before documents
        // are built or loaded, so every test starts with this call.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png("wide.png", 5000, 40));
        // start is given a bare Activity so the intent it launches can be taken back through
        // shadowOf(chooser).getNextStartedActivity() and used to build the real screen.
        Activity chooser = Robolectric.buildActivity(Activity.class).create().get();
        Img2PDFConvertActivity.Companion.start(chooser, null, picked, false);
        Img2PDFConvertActivity activity = Robolectric.buildActivity(Img2PDFConvertActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        // Each round sleeps so the convert thread can work, and idle runs whatever that thread
        // posted to the main looper. The loop ends as soon as isProcessing is false, or after 300
        // rounds (about 15 seconds); the asserts run either way, so they are what catch a timeout.
        for (int i = 0; i < 300 && activity.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.pageCount);
        ZjPDFCore core = new ZjPDFCore(activity, activity.filePath);
        // The picture is 5000×40, and the page is expected to be 4320 wide within 0.5, not 5000,
        // so the width is capped. The page height is not checked.
        assertEquals(4320f, core.getPageSize(0).x, 0.5f);
        core.onDestroy();
    }

    /** Glide keeps the picture it decoded: the same image converted again got that picture, recycled by the first
     * conversion, and the convert thread threw (a second conversion of a photo picked again); changed in place since
     * (same size), it got the kept, old picture, where the chooser's cells show the new one. */
    @Test
    public void anImageConvertedAgainGivesItsPageAgain() throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        ArrayList<String> picked = new ArrayList<>();
        File image = new File(png("again.png", 80, 60));
        picked.add(image.getPath());
        ArrayList<Img2PDFConvertActivity> screens = new ArrayList<>(); // open, as the app leaves them: Glide holds what they decoded
        // Three rounds on one path: rounds 0 and 1 convert the same blue file, and round 2
        // converts it after it was overwritten in red at the same 80×60 size.
        for (int round = 0; round < 3; round++) {
            if (round == 2) {
                Bitmap red = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
                red.eraseColor(Color.RED);
                try (FileOutputStream fos = new FileOutputStream(image)) {
                    red.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                // The size is unchanged, so content and timestamp are the only differences. Moving
                // the modification time 2 seconds on keeps the timestamp distinct even on file
                // systems with coarse time resolution, where the rewrite could otherwise land in
                // the same second.
                image.setLastModified(image.lastModified() + 2000);
            }
            Img2PDFConvertActivity activity = Robolectric.buildActivity(Img2PDFConvertActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), Img2PDFConvertActivity.class).putStringArrayListExtra(Img2PDFConvertActivity.EXTRA_IMAGES, picked)).setup().get();
            screens.add(activity);
            // The limit here is 100 rounds, about 5 seconds, for the small 80×60 image.
            for (int i = 0; i < 100 && activity.isProcessing; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, activity.pageCount);
            try (PDDocument pdf = PDDocument.load(new File(activity.filePath))) {
                PDResources resources = pdf.getPage(0).getResources();
                // The page holds one image, so the first XObject name is taken. toByteArray yields
                // the decoded samples, so byte 0 is the first pixel's red channel.
                byte[] rgb = ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getStream().toByteArray();
                assertEquals(round < 2 ? 0 : 255, rgb[0] & 0xff); // the first pixel's red: blue, then red
            }
        }
    }

    /** A name given while the PDF is still being written: the PDF written is found under that name. */
    @Test
    public void aNameGivenWhileWritingNamesThePdfWritten() throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        ArrayList<String> picked = new ArrayList<>();
        // At 2000×2000 the conversion is still running when setup returns, which the isProcessing
        // check below relies on before a name is given.
        picked.add(png("named.png", 2000, 2000));
        Img2PDFConvertActivity activity = Robolectric.buildActivity(Img2PDFConvertActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), Img2PDFConvertActivity.class).putStringArrayListExtra(Img2PDFConvertActivity.EXTRA_IMAGES, picked)).setup().get();
        // Removes a report.pdf left by an earlier run, so the exists check at the end proves this
        // conversion wrote it.
        new File(activity.outputDir(), "report.pdf").delete();
        assertTrue(activity.isProcessing);
        // The name is given while isProcessing is still true, before any polling lets the convert
        // thread finish.
        activity.onNameSaved("report", true);
        for (int i = 0; i < 300 && activity.isProcessing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.pageCount);
        assertEquals("report.pdf", new File(activity.filePath).getName());
        assertTrue(new File(activity.filePath).exists());
    }
}
