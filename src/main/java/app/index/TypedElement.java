/*
 * Style element whose type code is whatever short was passed in, carrying a byte level beside it.
 */
package app.index;

import app.style.StyleElement;

public final class TypedElement extends StyleElement {
    public final byte level;
    public final short value;

    public TypedElement(short value, byte level) {
        this.level = level;
        this.value = value;
    }

    @Override
    public final short getType() {
        return this.value;
    }
}
