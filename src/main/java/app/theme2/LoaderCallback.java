package app.theme2;

/** The office-to-PDF loader (app.pdf.loader.PdfLoader) as the page recording sees it: stopped or not, and paced page by page. */
public interface LoaderCallback {
    boolean isCancelled();

    int requestPage(int pageNumber, app.pdf.loader.Counter ordinal);
}
