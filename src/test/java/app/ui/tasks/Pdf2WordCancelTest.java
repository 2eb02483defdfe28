/*
 * Checks that cancelConvert with reason "low memory" on a live PDFConvertPreviewActivity leaves
 * the static errorDialog showing. Both errorDialog and cancelHandled are static, so they are reset
 * before the call. The test drains the main looper so that work posted to the main thread runs
 * before the assertion.
 */
package app.ui.tasks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;

/** A PDF-to-Word conversion stopped for want of memory ends on the error dialog (ActionRunnable kind 0, run on the screen's thread). */
@RunWith(RobolectricTestRunner.class)
public class Pdf2WordCancelTest {

    @Test
    public void aConversionCancelledForLowMemoryShowsTheErrorDialog() {
        PDFConvertPreviewActivity activity = Robolectric.buildActivity(PDFConvertPreviewActivity.class).setup().get();
        // The static dialog is cleared so that a dialog left by an earlier test cannot satisfy the
        // check.
        Pdf2WordHelper.errorDialog = null;
        // The call starts from the unhandled state.
        Pdf2WordHelper.INSTANCE.getCancelHandled().set(false);
        Pdf2WordHelper.INSTANCE.cancelConvert("low memory", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Pdf2WordHelper.errorDialog != null && Pdf2WordHelper.errorDialog.isShowing());
        // The dialog is dismissed so that it is not left showing for later tests.
        Pdf2WordHelper.errorDialog.dismiss();
    }
}
