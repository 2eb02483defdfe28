/*
 * Runs ShareHelper's two public entry points on a bare activity, using files in its cache
 * directory. The single-file case finishes at once: no activity is started and the error toast is
 * the latest one. The multi-file case goes through ShareHelper's executor, so the test waits on it
 * and drains the main looper. It then compares the URIs in the send intent with those built by
 * FileUtils.getFileUri, in order.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.R;

/** ShareHelper's rules: a missing file is refused with a toast; several files go out in one send intent, a missing one among them left out. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * Sets only path and name, so the file itself does not need to exist.
     */
    private static FileItem item(File file) {
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        return item;
    }

    @Test
    public void missingFileIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // gone.pdf is never created in the cache directory.
        ShareHelper.shareFile(activity, item(new File(activity.getCacheDir(), "gone.pdf")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.error_file_shared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void severalFilesGoOutInOneIntent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<FileItem> items = new ArrayList<>();
        ArrayList<Uri> expected = new ArrayList<>();
        for (String name : new String[]{"a.pdf", "b.pdf"}) {
            File file = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
            items.add(item(file));
            // Only a.pdf and b.pdf are expected, in loop order; gone.pdf is added to items
            // afterwards, not to this list.
            expected.add(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getFileUri(activity, file));
        }
        items.add(item(new File(activity.getCacheDir(), "gone.pdf")));
        ShareHelper.shareFiles(activity, items);
        ShareHelper.INSTANCE.getExecutor().submit(() -> { }).get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // List equality checks both the order and that the missing file was dropped.
        assertEquals(expected, send.getParcelableArrayListExtra(""));
        // The toast appears for the missing file even though the other two were sent.
        assertEquals(activity.getString(R.string.error_file_shared), ShadowToast.getTextOfLatestToast());
    }
}
