package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;

/**
 * The search position (page, hit on the page, hits on the page) left to be shown once by the
 * search bar's next button. The code that stores one is not in the tree, so there is none to read.
 */
public final class SearchPositionStore {
    private SearchPositionStore() {
    }

    public static long[] readLastPosition(Context context, String key) {
        return null;
    }
}
