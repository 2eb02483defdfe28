package lib.editor.pdfeditor;

import android.graphics.RectF;

/** The hits of a text search on one page: the text, the page and each hit's box in page points. */
public class SearchResult {
    public static SearchResult last;

    public final String text;
    public final int page;
    public final RectF[] boxes;

    public SearchResult(String text, int page, RectF[] boxes) {
        this.text = text;
        this.page = page;
        this.boxes = boxes;
    }
}
