package app.factory;

/** Makes a value when asked (AdStateHolder kind 0 makes a holder around a lazily read source). */
public interface ValueFactory {
    Object create();
}
