// Stand-in for an obfuscated internal of an SDK that is not served (the dependency-injection graph of
// pdf.text.layout.PdfReaderSupport's providers, app.ui.handler.MultiCallback kinds 7 and 8): called members only.
package a6;

/** A provider holding one given value. */
public final class e_2 implements l {
    public final Object value;

    public e_2(Object value) {
        this.value = value;
    }

    @Override
    public Object a() {
        return value;
    }
}
