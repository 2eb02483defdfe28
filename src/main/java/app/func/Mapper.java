package app.func;

/** A function from one value to another (DelegatingFunction maps render items and track entries). */
public interface Mapper {
    Object apply(Object obj);
}
