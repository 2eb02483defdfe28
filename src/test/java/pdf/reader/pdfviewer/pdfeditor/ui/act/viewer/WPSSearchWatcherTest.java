/*
 * Opens the office preview screen on a one-line text file made in a temporary folder, waits until
 * the document has loaded, then types into the search box and checks which image the search box's
 * end button was built from.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer;

import static org.junit.Assert.assertEquals;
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
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The office viewer's search box and its watcher (preview.callbacks.SearchTextWatcher): the end icon clears a typed word, else searches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WPSSearchWatcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void typingAWordTurnsTheSearchIconToClearAndEmptyingTheBoxTurnsItBack() throws Exception {
        File file = folder.newFile("search.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file needs a real word ("office") in it so the search box has something to find
            // once the preview has loaded.
            out.write("Hello office\n".getBytes(StandardCharsets.UTF_8));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, file.getPath());
        WPSPreviewActivity activity = Robolectric.buildActivity(WPSPreviewActivity.class, intent).setup().get();
        // Polls at most 2000 times, 10 ms apart (about 20 seconds), and idles the main looper each
        // round so that callbacks posted while loading get to run. It stops as soon as getWord()
        // is non-null. If loading never finishes, the loop just ends and the assertions run
        // anyway.
        for (int i = 0; i < 2000 && activity.getWord() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.getSearchInput().setText("office");
        // getCreatedFromResId gives the drawable resource the button's image was made from, so the
        // test compares resource ids, not pixels.
        assertEquals(R.drawable.pdf_ic_preview_search_clear, shadowOf(activity.searchClearButton.getDrawable()).getCreatedFromResId());
        // Text made only of spaces must count as empty, so the icon goes back to the search image
        // rather than staying as the clear image.
        activity.getSearchInput().setText("  ");
        assertEquals(R.drawable.ic_icon_index_search, shadowOf(activity.searchClearButton.getDrawable()).getCreatedFromResId());
    }
}
