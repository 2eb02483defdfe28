package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter;

/** The office viewer's engine host (preview.callbacks.PreviewHandler): once the document shows, its load-finished step starts counting the reading time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WPSOpenStepTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private WPSPreviewActivity open() throws Exception {
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, file.getPath());
        WPSPreviewActivity activity = Robolectric.buildActivity(WPSPreviewActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && !activity.documentLoaded && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void shownDocumentCountsItsReadingTime() throws Exception {
        WPSPreviewActivity activity = open();
        assertTrue(activity.documentLoaded);
        assertTrue(activity.startReadTime > 0);
        assertTrue(activity.getHandler().hasCallbacks(activity.readTimer)); // counted every 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(activity.getHandler().hasCallbacks(activity.readTimer));
    }

    /** A drag of the scroll handle shows the tools panel (ClickDispatcher kind 1, StateRunnable kind 0). */
    @Test
    public void draggingTheHandleShowsThePanel() throws Exception {
        WPSPreviewActivity activity = open();
        View panel = new View(activity);
        panel.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel);
        activity.panelView = panel;
        WPSViewerScrollHandleInter handle = activity.scrollHandle;
        new WPSViewerScrollHandleInter.GestureListener(handle).onScroll(null, null, 0f, 10f);
        handle.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
