/*
 * An AnnotationEntry made from a tag and text, passed straight to AnnotationEntry's constructor.
 */
package app.annotation;

public final class KeyedEntry extends AnnotationEntry {

    public KeyedEntry(String tag, String text) {
        super(tag, text);
    }
}
