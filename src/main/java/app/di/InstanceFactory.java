package app.di;

/**
 * A provider that just wraps a given instance.
 */
@SuppressWarnings("unchecked")
public final class InstanceFactory<T> implements ProviderSource<T>, dagger.Lazy<T> {

    public final T instance;

    public InstanceFactory(T instance) { this.instance = instance; }

    @SuppressWarnings("rawtypes")
    public static InstanceFactory of(Object object) {
        if (object == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory(object);
    }

    @Override
    public T get() {
        return instance;
    }
}
