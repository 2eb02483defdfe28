package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The office viewer's engine host (preview.callbacks.PreviewHandler): once the document shows, its load-finished step starts counting the reading time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WPSOpenStepTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void shownDocumentCountsItsReadingTime() throws Exception {
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, file.getPath());
        WPSPreviewActivity activity = Robolectric.buildActivity(WPSPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && !activity.documentLoaded && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.documentLoaded);
        assertTrue(activity.startReadTime > 0);
        assertTrue(activity.getHandler().hasCallbacks(activity.readTimer)); // counted every 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(activity.getHandler().hasCallbacks(activity.readTimer));
    }
}
