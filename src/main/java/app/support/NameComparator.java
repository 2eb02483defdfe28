package app.support;

import android.text.TextUtils;

import app.model2.LayoutConfig;
import app.pdffiles.FileItem;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public final LayoutConfig config;

    public NameComparator(LayoutConfig config) {
        this.config = config;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        FileItem file1 = (FileItem) obj1;
        FileItem file2 = (FileItem) obj2;
        if (file1 == file2) return 0;
        if (file1 == null) return -1;
        if (file2 == null) return 1;

        String name1 = file1.sortName != null ? file1.sortName : "";
        String name2 = file2.sortName != null ? file2.sortName : "";
        if (TextUtils.equals(name1, name2)) return 0;

        return config.getRowCount() == 11 ? name1.compareTo(name2) : name2.compareTo(name1);
    }
}
