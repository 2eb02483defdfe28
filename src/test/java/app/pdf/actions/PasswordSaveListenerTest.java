/*
 * Checks that running a kind-2 DispatchTask with a FileSaveCallback and the password "pw123" saves
 * the file so that it then needs that password, and that the user sees the "file saved" toast. The
 * screen is opened in lock list mode before the task runs. The file is reopened afterwards to
 * check what was actually written.
 */
package app.pdf.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.cache.ListMode;
import app.pdffiles.FileItem;
import app.task2.DispatchTask;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

/** A file saved with a new password (FileSaveCallback's DispatchTask kind 2): Listener hears the save, the file is locked and the user told. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordSaveListenerTest {

    @Test
    public void savedWithPasswordTellsTheUserAndLocksTheFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("listener-lock.pdf", null, "secret page");
        PDFChooseActivity activity = Robolectric.buildActivity(PDFChooseActivity.class,
                new android.content.Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.LOCK)).setup().get();
        FileItem item = BasePdfActivityTest.item(file);
        // run() is called directly, so the task starts on the test thread; the toast may still
        // come later, which is why the test waits for it next.
        new DispatchTask(2, new FileSaveCallback(activity, item), item, "pw123").run();
        String saved = activity.getString(R.string.pdf_viewer_file_saved);
        // Waits until the latest toast shows the saved message, so the file checks below run only
        // after the save has finished.
        BasePdfActivityTest.await(() -> saved.equals(toastText()));
        // A fresh core opened on the path reads the file from disk, so the password checks reflect
        // the saved bytes.
        ZjPDFCore core = new ZjPDFCore(activity, file.getPath());
        assertTrue(core.needsPassword());
        assertTrue(core.authenticatePassword("pw123"));
        core.onDestroy();
        // The saved toast must still be the latest one, so opening and closing the file raised no
        // other toast.
        assertEquals(saved, toastText());
    }

    /** The words of the latest toast (an icon toast: its text view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null both before any toast and for a toast without its own view, so the wait
        // above keeps polling instead of throwing.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((android.widget.TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }
}
