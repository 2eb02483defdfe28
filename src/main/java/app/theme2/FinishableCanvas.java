package app.theme2;

/** A canvas that draws a document page by page: each page is started, drawn on, then finished. */
public interface FinishableCanvas {
    void startPage(int pageNumber, float width, float height);

    void finishPage();
}
