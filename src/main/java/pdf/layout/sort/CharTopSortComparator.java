package pdf.layout.sort;

import java.util.Comparator;

import lib.editor.pdfeditor.TextChar;

public final class CharTopSortComparator implements Comparator {
    @Override
    final public int compare(Object o1, Object o2) {
        return Float.compare(((TextChar)o1).top, ((TextChar)o2).top);
    }
}
