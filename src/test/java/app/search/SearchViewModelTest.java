/*
 * Checks the static SearchViewModel.filterByMode on a list that holds flagged, unflagged, hidden
 * and null entries.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.cache.ListMode;
import app.filewatch.FileScanner;
import app.pdffiles.FileItem;

@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {

    private static FileItem file(String path, boolean flagged) {
        FileItem item = new FileItem();
        item.path = path;
        item.flagged = flagged;
        return item;
    }

    private static List<String> paths(List<FileItem> items) {
        List<String> paths = new ArrayList<>();
        for (FileItem item : items) paths.add(item.path);
        return paths;
    }

    /** Type 2 keeps the flagged (or unflagged) files, last first, without the hidden ones; other types keep the list. */
    @Test
    public void filtersFlaggedFilesByModeAndLeavesOtherTypesAlone() {
        ArrayList<FileItem> files = new ArrayList<>();
        files.add(file("/d/a.pdf", true));
        files.add(file("/d/b.pdf", false));
        files.add(file("/d/c.pdf", true));
        files.add(file("/d/hidden.pdf", true));
        // A null entry is in the list; the filtered results show it is skipped rather than
        // failing.
        files.add(null);
        // hidden.pdf is listed in the FileScanner instance's hiddenPaths, so it is dropped even
        // though it is flagged.
        FileScanner.getInstance().hiddenPaths.add("/d/hidden.pdf");

        // Type 2 with FLAGGED runs from last to first: c.pdf then a.pdf, with hidden.pdf left out.
        assertEquals(List.of("/d/c.pdf", "/d/a.pdf"), paths(SearchViewModel.filterByMode(files, 2, ListMode.FLAGGED)));
        assertEquals(List.of("/d/b.pdf"), paths(SearchViewModel.filterByMode(files, 2, ListMode.UNFLAGGED)));
        // NORMAL mode, or a type other than 2, returns the very same list object.
        assertSame(files, SearchViewModel.filterByMode(files, 2, ListMode.NORMAL));
        assertSame(files, SearchViewModel.filterByMode(files, 0, ListMode.FLAGGED));
    }
}
