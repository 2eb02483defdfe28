package app.pdffiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.entity.FileInfo;

import org.junit.Test;

public class FileItemTest {
    @Test
    public void aFolderEntryIsADirectoryAndNoPdf() {
        FileInfo folder = new FileInfo();
        folder.name = "Docs.pdf";
        folder.path = "/storage/Docs.pdf";
        FileItem item = new FileItem(folder);
        assertTrue(item.isDirectory());
        assertFalse(item.isPdf());
        assertEquals("/storage/Docs.pdf", item.path);

        FileItem file = new FileItem();
        file.path = "/storage/a/Report.PDF";
        assertTrue(file.isPdf());
        assertFalse(file.isDirectory());
        assertEquals("/storage/a", file.getParentPath());
        assertEquals("Report.PDF", file.fileName());
    }
}
