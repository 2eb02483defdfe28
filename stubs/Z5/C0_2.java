// Stand-in for an obfuscated internal of an SDK that is not served (the dependency-injection graph of
// pdf.text.layout.PdfReaderSupport's providers, app.ui.handler.MultiCallback kinds 7 and 8): called members only.
package Z5;

/** Wraps the H_2 a provider gave. */
public final class C0_2 {
    public final H_2 source;

    public C0_2(H_2 source) {
        this.source = source;
    }
}
