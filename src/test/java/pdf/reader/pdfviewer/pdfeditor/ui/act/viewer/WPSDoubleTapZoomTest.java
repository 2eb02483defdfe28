package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.Word;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WPSDoubleTapZoomTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A double tap on the pages steps the zoom through 1, 2 and 3 times the fit zoom (ConstantSupplier2.resolveSpacing). */
    @Test
    public void doubleTapStepsTheZoom() throws Exception {
        File file = folder.newFile("steps.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("zoom me\n".getBytes(StandardCharsets.UTF_8));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, file.getPath());
        WPSPreviewActivity activity = Robolectric.buildActivity(WPSPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && activity.getWord() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Word word = activity.getWord();
        WPSPreviewActivityTest.waitForPages(word);
        APageListView list = word.printWord.pageList;
        float fit = list.isHorizontal() ? list.getFitZoom(0) : list.getFitZoom(1);
        list.zoomTo(fit, 0, 0);
        WPSPreviewActivityTest.settle();

        MotionEvent up = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 10f, 10f, 0);
        word.printWord.onTouchAction(list, up, null, 0f, 0f, (byte) 8, 0f);
        WPSPreviewActivityTest.settle();
        assertEquals(2f * fit, list.getZoom(), 1e-3f);

        word.printWord.onTouchAction(list, up, null, 0f, 0f, (byte) 8, 0f);
        WPSPreviewActivityTest.settle();
        assertEquals(3f * fit, list.getZoom(), 1e-3f);
    }
}
