package reflect;

/** A property a delegate is read for (the decompiled KProperty of a `by` delegate): its name. */
public final class PropertyRef<T> {
    public final String name;

    public PropertyRef(String name) {
        this.name = name;
    }
}
