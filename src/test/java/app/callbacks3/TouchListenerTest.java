/*
 * Opens PDFChooseActivity in LOCK mode and calls addPassword to bring up its PasswordDialog2. It
 * then sends raw touch events to the enter and confirm fields to check that an ACTION_UP, not an
 * ACTION_DOWN, turns on each field's select-all-on-focus setting. The controller is torn down in
 * finally, so a failed assertion does not leave the activity running.
 */
package app.callbacks3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.cache.ListMode;
import app.dialog2.PasswordDialog2;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

/** The lock tool's password dialog: lifting a finger on either field selects its text on focus. */
@RunWith(RobolectricTestRunner.class)
public class TouchListenerTest {

    static boolean selectsAllOnFocus(EditText field) {
        // TextView offers setSelectAllOnFocus but no matching getter, so the flag is read by
        // reflection from the field's internal Editor.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(field, "mEditor"), "mSelectAllOnFocus");
    }

    static void touch(EditText field, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (1, 1) with no meta keys. Each event is
        // sent on its own, without a matching down or up.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    @Test
    public void liftingAFingerOnAPasswordFieldSelectsItsTextOnFocus() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("touch.pdf", null, "one");
        FileItem item = new FileItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        ActivityController<PDFChooseActivity> screen = Robolectric.buildActivity(PDFChooseActivity.class,
                new Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.LOCK)).setup();
        try {
            screen.get().addPassword(item);
            PasswordDialog2 dialog = screen.get().inputDialog;
            EditText enter = dialog.getBinding().enterEditText;
            EditText confirm = dialog.getBinding().confirmEditText;
            touch(enter, MotionEvent.ACTION_DOWN);
            // After only ACTION_DOWN the flag is still off, so it is the lift that sets it.
            assertFalse(selectsAllOnFocus(enter));
            touch(enter, MotionEvent.ACTION_UP);
            // The confirm field gets only an ACTION_UP, which shows the lift alone is enough.
            touch(confirm, MotionEvent.ACTION_UP);
            assertTrue(selectsAllOnFocus(enter));
            assertTrue(selectsAllOnFocus(confirm));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
