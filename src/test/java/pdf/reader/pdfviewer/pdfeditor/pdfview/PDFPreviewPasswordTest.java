/*
 * Robolectric tests for setting a password on an open PDF from the viewer's more menu. The first
 * test only checks that the Set password row is shown and labelled. The second sets up the home
 * screen before opening the viewer, then clicks Set password, types 1234 and confirms. It expects
 * the viewer to finish, waits for the file on disk to need a password, and checks that the
 * password works. Before each test, the default EventBus is discarded by reflection so that no
 * screen from an earlier test receives events.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import app.binding.PdfMoreMenuBinding;
import app.binding.ShowPasswordBinding;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

/** From the viewer: the more menu's Set password, through PdfPreviewPasswordCallback and the home behind the viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewPasswordTest {

    /** Screens of earlier tests in this JVM stay registered on the default EventBus: each test starts with a new one. */
    @org.junit.Before
    public void freshEventBus() throws Exception {
        // Clearing the static defaultInstance field makes EventBus.getDefault build a new bus on
        // its next call, which drops every subscriber registered by earlier tests.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The more menu of an open file offers Set password (the row was set up, then hidden). */
    @Test
    public void moreMenuShowsSetPasswordForAnOpenFile() throws Exception {
        PDFPreviewActivity viewer = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("offer.pdf", null, "one")).get();
        viewer.findViewById(R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        PdfMoreMenuBinding binding = (PdfMoreMenuBinding) viewer.moreMenuDialog.getBinding();
        assertEquals(android.view.View.VISIBLE, binding.showPdfSetPassword.getVisibility());
        assertEquals(viewer.getString(2131952585), binding.showPdfSetPassword.getText().toString());
    }

    /**
     * The locking is checked on the file itself, not on the viewer, because the viewer is already
     * finishing when the lock happens.
     */
    @Test
    public void moreMenuSetPasswordClosesTheViewerAndTheHomeLocksTheFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("lockme.pdf", null, "lock");
        // The home is set up first so it is alive behind the viewer when the viewer closes. It is
        // also the Context used to reopen the file below.
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        PDFPreviewActivity viewer = PDFPreviewActivityTest.open(file).get();
        viewer.findViewById(R.id.pdf_viewer_more).performClick();
        PDFPreviewMenusTest.passClickGate();
        ((PdfMoreMenuBinding) viewer.moreMenuDialog.getBinding()).showPdfSetPassword.performClick();
        ShadowLooper.idleMainLooper();
        ShowPasswordBinding dialog = (ShowPasswordBinding) viewer.passwordDialog2.getBinding();
        dialog.enterEditText.setText("1234");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        dialog.positiveText.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.isFinishing());
        boolean locked = false;
        // The lock is not written by the time the click returns. This loop polls for up to 1500
        // rounds of 10 ms each, about 15 seconds. Each round drains the main looper and opens the
        // file again, and the loop stops as soon as needsPassword reports true.
        for (int i = 0; i < 1500 && !locked; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            locked = new ZjPDFCore(home, file.getPath()).needsPassword();
        }
        assertTrue(locked);
        // A fresh core reads the saved file, so the wrong password 4321 must fail and the one
        // typed into the dialog, 1234, must pass.
        ZjPDFCore reopened = new ZjPDFCore(home, file.getPath());
        assertFalse(reopened.authenticatePassword("4321"));
        assertTrue(reopened.authenticatePassword("1234"));
    }
}
