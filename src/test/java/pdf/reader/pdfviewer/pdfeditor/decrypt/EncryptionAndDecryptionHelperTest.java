package pdf.reader.pdfviewer.pdfeditor.decrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class EncryptionAndDecryptionHelperTest {

    /** Records what the helper reports, in order. */
    static class Recorder implements EncryptionAndDecryptionHelper.Listener {
        final List<String> events = new ArrayList<>();
        public void onProgressUpdate(int progress) { }
        public void onFileSaved(String path, boolean encrypted) { events.add("saved " + encrypted); }
        public void onTaskSuccess() { events.add("success"); }
        public void onTaskError(Throwable e) { events.add("error"); }
        public void onPasswordRetry() { events.add("retry"); }
    }

    @Test
    public void addsAPasswordInPlaceAndRemovesItOnlyWithTheRightOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = PDFPreviewActivityTest.makePdf("lock-me.pdf", null, "one", "two");
        Recorder recorder = new Recorder();
        EncryptionAndDecryptionHelper helper = new EncryptionAndDecryptionHelper(context, recorder);

        helper.process(file.getPath(), "pw");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ZjPDFCore(context, file.getPath()).needsPassword());

        helper.start(file.getPath(), "wrong");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ZjPDFCore(context, file.getPath()).needsPassword());

        helper.start(file.getPath(), "pw");
        shadowOf(Looper.getMainLooper()).idle();
        ZjPDFCore open = new ZjPDFCore(context, file.getPath());
        assertFalse(open.needsPassword());
        assertEquals(2, open.countPages());
        assertEquals(List.of("saved true", "success", "retry", "saved false", "success"), recorder.events);
    }
}
