package app.di;

/**
 * A provider that memoizes the value of a delegate using double-checked locking and is safe for
 * multi-threaded access, so every call returns the same instance.
 */
@SuppressWarnings("unchecked")
public final class ScopedProvider<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {

    public static final Object UNINITIALIZED = new Object();

    // provider instance is nulled out once the value is stored
    public volatile javax.inject.Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(javax.inject.Provider<T> delegate) { this.delegate = delegate; }

    @Override
    public T get() {
        // A local variable is used to reduce volatile reads.
        T result = (T) instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // We read the field again, because it might have changed while we were waiting
                // to acquire the lock.
                result = (T) instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    delegate = null;
                }
            }
        }
        return result;
    }

    public static javax.inject.Provider of(ProviderSource provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider<>(provider);
    }
}
