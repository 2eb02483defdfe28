/*
 * Contract for driving a PDF reader view: scroll position, page jumps and layout setup.
 */
package app.pdf;

import lib.editor.pdfeditor.PDFReaderView;

public interface PdfPageController {
    float getCurrentPos();

    void goToPage(int i);

    void setScroll(float f);

    void setupLayout(PDFReaderView pDFReaderView);
}
