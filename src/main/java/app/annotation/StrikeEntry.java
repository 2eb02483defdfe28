/*
 * An annotation entry subtype that passes its tag and text to the base unchanged.
 */
package app.annotation;

public final class StrikeEntry extends AnnotationEntry {

    public StrikeEntry(String tag, String text) {
        super(tag, text);
    }
}
