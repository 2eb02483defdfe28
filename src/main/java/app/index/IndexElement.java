/*
 * Immutable style element carrying a single int value fixed at construction.
 */
package app.index;

import app.style.StyleElement;

public final class IndexElement extends StyleElement {
    public final int value;

    public IndexElement(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
