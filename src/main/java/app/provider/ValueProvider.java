/*
 * Supplies a value of any type, built from a caller-given factory.
 */
package app.provider;

public interface ValueProvider {
    public interface Factory<T> {
        T create();
    }

    <T> T provide(Factory<T> factory);
}
