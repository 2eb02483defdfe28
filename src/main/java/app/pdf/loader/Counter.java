package app.pdf.loader;

/** The pages of the document being recorded, as PdfLoader.requestPage counts them. */
public interface Counter {
    int total();
}
