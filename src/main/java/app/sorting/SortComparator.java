package app.sorting;

import app.model2.LayoutConfig;
import app.pdffiles.FileItem;

import java.util.Comparator;

/**
 * Orders file items by a numeric key (mode 1: sortSize). As with dates, the default order
 * (row count 11) puts the largest first.
 */
public final class SortComparator implements Comparator {
    public final LayoutConfig config;
    public final int mode;

    public SortComparator(LayoutConfig config, int mode) {
        this.config = config;
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        FileItem file1 = (FileItem) obj1;
        FileItem file2 = (FileItem) obj2;
        if (file1 == file2) return 0;
        if (file1 == null) return 1;
        if (file2 == null) return -1;
        int result = Long.compare(file1.sortSize, file2.sortSize);
        return config.getRowCount() == 11 ? -result : result;
    }
}
