/*
 * Drives PdfPrintAdapter by hand, the way the print framework would. The first test lays out a
 * 10000-byte file, then writes all pages to a file descriptor and compares the output byte for
 * byte. The second test shows that layout reports failure for an empty path and cancellation for a
 * signal cancelled beforehand. Callbacks store their results in one-element arrays so the
 * anonymous classes can hand values back to the test.
 */
package app.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfPrintAdapterTest {

    @Test
    public void writesTheWholeFileToThePrintDestination() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File pdf = new File(dir, "doc.pdf");
        byte[] content = new byte[10000];
        // The cast wraps, so bytes run 0..127, -128..-1 and repeat every 256, which makes any
        // dropped or reordered block show up in the comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        Files.write(pdf.toPath(), content);
        File out = new File(dir, "printed.pdf");
        PdfPrintAdapter adapter = new PdfPrintAdapter(pdf.getAbsolutePath());

        final PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // Old and new attributes and the extras are null; the assertion right after shows
        // onLayoutFinished is called before onLayout returns.
        adapter.onLayout(null, null, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo i, boolean changed) {
                info[0] = i;
            }
        }, null);
        // The document name reported to the print system is the file's base name.
        assertEquals("doc.pdf", info[0].getName());

        final PageRange[][] written = new PageRange[1][];
        // The destination file is created if it is missing and opened write-only, as the print
        // framework would provide it.
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE);
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });
        // The write result can arrive later, so the loop waits up to 1000 x 20 ms = 20 s, idling
        // the main looper each time so posted callbacks run.
        for (int i = 0; i < 1000 && written[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        assertArrayEquals(content, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void layoutFailsWithoutAFileAndStopsWhenCancelled() {
        final String[] failed = new String[1];
        final boolean[] cancelled = new boolean[1];
        // Only the failure and cancel callbacks are overridden; one object records both outcomes
        // across the two calls.
        PrintDocumentAdapter.LayoutResultCallback callback = new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFailed(CharSequence error) {
                failed[0] = String.valueOf(error);
            }

            @Override
            public void onLayoutCancelled() {
                cancelled[0] = true;
            }
        };
        // An empty path has no file behind it, so layout fails instead of finishing.
        new PdfPrintAdapter("").onLayout(null, null, new CancellationSignal(), callback, null);
        assertNotNull(failed[0]);

        CancellationSignal signal = new CancellationSignal();
        // The signal is cancelled before onLayout is called, so layout reports cancellation for
        // "/x.pdf" instead of reading the file.
        signal.cancel();
        new PdfPrintAdapter("/x.pdf").onLayout(null, null, signal, callback, null);
        assertTrue(cancelled[0]);
    }
}
