/*
 * Checks FileListLoader.filterItems with no filter on a hand-built source list, reading the shown
 * rows from resultLiveData and the selection from selectedItems.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

@RunWith(RobolectricTestRunner.class)
public class FileListLoaderTest {

    /**
     * Sets only the fields this filter case depends on: path relative to the base folder, state,
     * flagged and lastModified.
     */
    private static FileItem item(String name, String path, int state, boolean marked, long modified) {
        FileItem item = new FileItem();
        item.name = name;
        item.path = path;
        item.state = state;
        item.flagged = marked;
        item.lastModified = modified;
        return item;
    }

    @Test
    public void unfilteredListKeepsRootAndOutsideFilesAndMarkedOnesInSubfoldersNewestFirst() {
        // All paths but one are built from the same base folder, so root, subfolder and outside
        // cases can be told apart.
        String base = FileUtils2.getBaseDir();
        FileListLoader loader = new FileListLoader();
        loader.sourceItems.add(item("root", base + "/root.pdf", 1, false, 1000L));
        loader.sourceItems.add(item("nested", base + "/sub/nested.pdf", 1, false, 4000L));
        loader.sourceItems.add(item("marked", base + "/sub/marked.pdf", 1, true, 2000L));
        loader.sourceItems.add(item("pending", base + "/pending.pdf", 0, false, 5000L));
        loader.sourceItems.add(item("outside", "/data/other/outside.pdf", 1, false, 3000L));

        loader.filterItems(null);

        List<String> names = new ArrayList<>();
        for (FileItem item : loader.resultLiveData.getValue()) {
            names.add(item.name);
        }
        // Pending (state 0) and nested (unflagged, in a subfolder) are dropped; the rest come
        // newest first: outside 3000, marked 2000, root 1000.
        assertEquals(List.of("outside", "marked", "root"), names);
        // selectedItems ends with four entries while three rows are shown, so the two lists are
        // not filled by the same rule.
        assertEquals(4, loader.selectedItems.size());
    }
}
