/*
 * Callbacks for layout readiness, page changes and scroll stops of a PDF view.
 */
package app.pdf;

public interface PdfViewListener {
    void onLayoutReady();

    void onPageChanged();

    void onScrollStopped();
}
