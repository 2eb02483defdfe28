// Stand-in for an obfuscated internal of an SDK that is not served (the dependency-injection graph of
// pdf.text.layout.PdfReaderSupport's providers, app.ui.handler.MultiCallback kinds 7 and 8): called members only.
package Z5;

public class H_2 {
}
