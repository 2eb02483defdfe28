package supplier;

/**
 * Supplies a value of type {@code T}.
 *
 * @param <T> The type of value provided by the supplier.
 */
public interface Supplier<T> {

    public T get();
}
