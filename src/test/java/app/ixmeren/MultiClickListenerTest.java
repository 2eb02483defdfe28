/*
 * Shows the recycle-bin dialog for one file, taps its delete-for-good view and checks that only
 * onDeleteForever ran, exactly once, and that the dialog closed.
 */
package app.ixmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.RecycleFolderDialog;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class MultiClickListenerTest {

    /** The bin prompt's "delete for good" (MultiClickListener kind 15) tells its callback once and closes the prompt. */
    @Test
    public void deleteForeverOfTheBinPromptTellsTheCallbackAndCloses() throws Exception {
        // FeatureGate's private lastPassTime is set far in the past through reflection; half of
        // Long.MIN_VALUE keeps current-time-minus-it from overflowing, which Long.MIN_VALUE itself
        // would.
        java.lang.reflect.Field last = app.gate.FeatureGate.class.getDeclaredField("lastPassTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // told[0] counts onRestore and told[1] counts onDeleteForever.
        int[] told = new int[2];
        FileItem item = new FileItem();
        item.name = "a.pdf";
        RecycleFolderDialog dialog = new RecycleFolderDialog(activity, "a.pdf", item, new RecycleFolderDialog.Callback() {
            @Override public void onRestore() { told[0]++; }
            @Override public void onDeleteForever() { told[1]++; }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The click's posted work runs in the idle call below, before the counts are read.
        dialog.findViewById(R.id.recycle_folder_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, told[0]);
        // Exactly once, while restore stays at 0.
        assertEquals(1, told[1]);
        assertFalse(dialog.isShowing());
    }
}
