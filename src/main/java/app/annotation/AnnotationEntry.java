package app.annotation;

import core.TextHolder;

/**
 * Base class of the entry types: stores a tag next to the text that is
 * handed to the parent class.
 */
public abstract class AnnotationEntry extends TextHolder {

    public final String tag;

    public AnnotationEntry(String tag, String text) {
        super(text);
        // The tag is assigned once after the parent constructor has run and cannot be reassigned.
        this.tag = tag;
    }
}
