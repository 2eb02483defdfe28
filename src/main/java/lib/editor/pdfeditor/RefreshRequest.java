package lib.editor.pdfeditor;

/** Asks a page view to draw its page again around the block or image being edited (-1: none). */
public final class RefreshRequest {
    public final PDFPageView view;
    public final int pageIndex;
    public final int blockIndex;
    public final int imageIndex;

    public RefreshRequest(PDFPageView view, int pageIndex, int blockIndex, int imageIndex) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.blockIndex = blockIndex;
        this.imageIndex = imageIndex;
    }
}
