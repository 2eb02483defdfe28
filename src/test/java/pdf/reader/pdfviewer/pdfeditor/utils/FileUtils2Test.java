/*
 * Checks two path helpers: incrementName adds or bumps a "(n)" counter before the extension, and
 * isInDirectory tests whether a path lies in a folder.
 */
package pdf.reader.pdfviewer.pdfeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {
    @Test
    public void copyNamesCountUpKeepingTheExtension() {
        assertEquals("a(1).pdf", FileUtils2.incrementName("a.pdf"));
        assertEquals("a(2).pdf", FileUtils2.incrementName("a(1).pdf"));
        // A name without an extension gets the counter at its end.
        assertEquals("notes(1)", FileUtils2.incrementName("notes"));
    }

    @Test
    public void aSiblingWithTheSamePrefixIsNotInsideAFolder() {
        assertTrue(FileUtils2.isInDirectory("/a/b/c.pdf", "/a/b/"));
        assertTrue(FileUtils2.isInDirectory("/a/b", "/a/b"));
        // "/a/bc" shares the text prefix "/a/b" but is another folder, so a plain prefix match
        // would wrongly pass.
        assertFalse(FileUtils2.isInDirectory("/a/bc/c.pdf", "/a/b"));
    }
}
