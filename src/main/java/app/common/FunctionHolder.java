package app.common;

/** Holds the callback that a listener hands on to (KeyboardWatcher's visibility listener). */
public final class FunctionHolder {
    public final Object value;

    public FunctionHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
