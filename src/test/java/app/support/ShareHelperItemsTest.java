/*
 * Checks that ShareHelper.processItems shares two cache files through a single started intent and
 * reports true to its callback. Work runs on ShareHelper's executor. The test waits for that
 * executor, then drains the main looper, before it inspects the started activity and the stored
 * callback result.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.pdffiles.FileItem;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperItemsTest {

    /** Several converted files shared (ShareHelper.processItems runs app.callbacks2.TaskRunnable kind 8): one send intent with both, the caller told it went out. */
    @Test
    public void severalItemsGoOutInOneIntentAndTheCallerHearsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<FileItem> items = new ArrayList<>();
        // Each file gets one byte so that it exists on disk; only path is set on its FileItem.
        for (String name : new String[]{"p1.jpg", "p2.jpg"}) {
            File file = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
            FileItem item = new FileItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        // Stays null until the callback runs, so the final assertTrue also fails if the callback
        // is never called.
        AtomicReference<Boolean> result = new AtomicReference<>();
        ShareHelper.processItems(activity, new ArrayList(items), result::set);
        // Blocks up to 20 seconds on an empty task submitted after processItems' work, so the work
        // queued ahead of it has reached the executor before the test goes on.
        ShareHelper.INSTANCE.getExecutor().submit(() -> { }).get(20, TimeUnit.SECONDS);
        // Runs whatever the executor's work posted back to the main thread, such as starting the
        // activity and calling the callback.
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent carries the actual send intent under EXTRA_INTENT, the way a chooser
        // intent does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, send.getParcelableArrayListExtra("").size());
        assertTrue(result.get());
    }
}
