// Stand-in for an obfuscated internal of an SDK that is not served (the dependency-injection graph of
// pdf.text.layout.PdfReaderSupport's providers, app.ui.handler.MultiCallback kinds 7 and 8): called members only.
package a6;

/** A provider of a value made once the graph is built. */
public interface m_2 extends l {
}
