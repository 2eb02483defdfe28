package app.support;

import app.pdffiles.FileItem;

import java.util.Comparator;

public final class TimeComparator implements Comparator {
    public final boolean ascending;

    public TimeComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        FileItem file1 = (FileItem) obj1;
        FileItem file2 = (FileItem) obj2;
        if (file1 == file2) return 0;
        if (file1 == null) return 1;
        if (file2 == null) return -1;
        int result = Long.compare(file1.sortDate, file2.sortDate);
        return ascending ? result : -result;
    }
}
