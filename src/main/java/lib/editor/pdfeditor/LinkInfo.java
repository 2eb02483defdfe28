package lib.editor.pdfeditor;

import android.graphics.RectF;

/** A link of a page: its box in page points and where it leads (a page of the document or a URI). */
public class LinkInfo {
    public final RectF rect;
    public final int pageNumber;
    public final String uri;

    public LinkInfo(RectF rect, int pageNumber, String uri) {
        this.rect = rect;
        this.pageNumber = pageNumber;
        this.uri = uri;
    }
}
