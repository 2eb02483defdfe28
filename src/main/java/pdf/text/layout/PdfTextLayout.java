package pdf.text.layout;

import com.google.android.spw.system.ControlContext;

/** Looks up the levels of the document's numbering lists. */
public final class PdfTextLayout {
    private PdfTextLayout() {
    }

    /** Level `level` of list `listId`, or null. */
    public static CharRun findRun(ControlContext lists, int listId, int level) {
        TextLine list = lists.getList(listId);
        return list == null || list.spans == null || level < 0 ? null : list.getSpan(level);
    }
}
