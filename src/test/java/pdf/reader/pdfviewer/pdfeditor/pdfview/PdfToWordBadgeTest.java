/*
 * Tests the link between the viewer and the shared PDF-to-Word state. The helper is marked started
 * and CoreRuntime.state moves from loading to loaded, with the main looper idled after each change
 * so observers run. While loading, the viewer's convert button is visible. Once loaded with a
 * convert waiting, the button hides and the convert preview screen starts on the viewer's file.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.runtime.CoreRuntime;
import app.ui.tasks.Pdf2WordHelper;
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity;

/** The viewer follows the PDF-to-Word converter's state (IntegerObserver, StateRunnable kind 2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToWordBadgeTest {

    @Test
    public void badgeShowsWhileTheLibraryLoadsAndAWaitingConvertGoesOnOnceLoaded() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("word.pdf", null, "one");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        try {
            Pdf2WordHelper.INSTANCE.setStarted(true);
            CoreRuntime.state.setValue(CoreRuntime.STATE_LOADING);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, activity.pdfToWordButton.getVisibility());

            // The flag marks a convert as waiting, which is what makes the LOADED change start the
            // convert screen and not just hide the button.
            activity.pendingConvertCheck = true;
            CoreRuntime.state.setValue(CoreRuntime.STATE_LOADED);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, activity.pdfToWordButton.getVisibility());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PDFConvertPreviewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(file.getAbsolutePath(), next.getStringExtra(PDFConvertPreviewActivity.EXTRA_PATH));
        } finally {
            // Both values are shared statics. Resetting them in finally keeps a failed assertion
            // from leaving them set for later tests in the same run.
            Pdf2WordHelper.INSTANCE.setStarted(false);
            CoreRuntime.state.setValue(CoreRuntime.idle);
        }
    }
}
