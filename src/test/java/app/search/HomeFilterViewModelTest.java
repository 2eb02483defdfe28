/*
 * Checks the sort order that HomeFilterViewModel.applyFilter gives, chosen by the LayoutConfig set
 * on allFilters, reading the result from filteredItems. columnCount picks the sort key and
 * rowCount the order flag.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.LayoutConfig;
import app.pdffiles.FileItem;

@RunWith(RobolectricTestRunner.class)
public class HomeFilterViewModelTest {

    /**
     * Every file gets the same folder and favorite value, so the three differ only in name, date
     * and size.
     */
    private static FileItem file(String name, long modified, long size) {
        FileItem item = new FileItem();
        item.name = name;
        item.path = "/storage/emulated/0/Download/" + name;
        item.favorite = 1;
        item.lastModified = modified;
        item.size = size;
        return item;
    }

    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void orderFlagReversesEachKeyAndSizeSortsLargestFirstByDefault() {
        HomeFilterViewModel model = new HomeFilterViewModel();
        model.allList.add(file("b.pdf", 3000L, 20L));
        model.allList.add(file("c.docx", 1000L, 30L));
        model.allList.add(file("a.pdf", 2000L, 10L));

        LayoutConfig byNameReversed = new LayoutConfig();
        byNameReversed.columnCount = 1;
        byNameReversed.rowCount = 12;
        model.allFilters.setValue(byNameReversed);
        model.applyFilter();
        // columnCount 1 with rowCount 12 sorts by name reversed: c.docx, b.pdf, a.pdf.
        assertEquals(List.of("c.docx", "b.pdf", "a.pdf"), names(model.filteredItems.getValue()));

        LayoutConfig oldestFirst = new LayoutConfig();
        oldestFirst.columnCount = 2;
        oldestFirst.rowCount = 12;
        model.allFilters.setValue(oldestFirst);
        model.applyFilter();
        // columnCount 2 with rowCount 12 sorts by date, oldest first: 1000, 2000, 3000.
        assertEquals(List.of("c.docx", "a.pdf", "b.pdf"), names(model.filteredItems.getValue()));

        LayoutConfig bySize = new LayoutConfig();
        // columnCount 4 with rowCount left at its default sorts by size, largest first: 30, 20,
        // 10.
        bySize.columnCount = 4;
        model.allFilters.setValue(bySize);
        model.applyFilter();
        assertEquals(List.of("c.docx", "b.pdf", "a.pdf"), names(model.filteredItems.getValue()));
    }
}
