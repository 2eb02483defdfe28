// Stand-in for androidx.media3.extractor.Extractor (media3 is not served): the type the extension loader's constructor is checked against.
package androidx.media3.extractor;

public interface Extractor {
}
