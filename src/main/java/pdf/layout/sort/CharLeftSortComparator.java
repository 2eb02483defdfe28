package pdf.layout.sort;

import java.util.Comparator;

import lib.editor.pdfeditor.TextChar;

public final class CharLeftSortComparator implements Comparator {
    @Override
    final public int compare(Object obj1, Object obj2) {
        return Float.compare(((TextChar)obj1).left, ((TextChar)obj2).left);
    }
}
