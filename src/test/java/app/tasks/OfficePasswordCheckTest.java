/*
 * Screen is a minimal concrete BaseDocumentActivity with no layout and empty setup hooks, just
 * enough to build ActionArgs. The test passes CryptoDelegate.process a path that does not exist.
 * It then alternates sleeps and main-looper drains until the callback records "password:success"
 * or the wait runs out.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.pdf.actions.ActionArgs;
import app.pdf.actions.BaseDocumentActivity;
import app.pdfviewer.DialogCallbackBase;

/** An office file's password check (CryptoDelegate.process -> MultiTaskRunnable kind 0): a file that is not there is refused (MainThreadRunnable kind 0). */
@RunWith(RobolectricTestRunner.class)
public class OfficePasswordCheckTest {

    /**
     * It is created with new, not through Robolectric, so its lifecycle never runs.
     */
    public static class Screen extends BaseDocumentActivity {
        @Override
        public int getLayoutResId() {
            return 0;
        }

        @Override
        public void initData() {
        }

        @Override
        public void initViews() {
        }
    }

    @Test
    public void aMissingFileIsRefused() throws Exception {
        // A one-element array lets the anonymous callback write a result the test can read.
        String[] heard = {null};
        ActionArgs args = new ActionArgs(new Screen(), "gone.docx", "pw", new DialogCallbackBase(0) {
            @Override
            public void onPasswordEntered(String password, boolean success) {
                heard[0] = password + ":" + success;
            }
        });
        new CryptoDelegate().process(args, "pw", "/no/such/gone.docx"); // the edit module's check (FileAccessChecker.editModule)
        // Up to 100 rounds of a 20 ms sleep followed by a looper drain (about 2 seconds), stopping
        // as soon as a result arrives.
        for (int i = 0; i < 100 && heard[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The password is passed back unchanged and success is false.
        assertEquals("pw:false", heard[0]);
    }
}
