// Stand-in for Firebase Sessions' repackaged dagger.internal.InstanceFactory (the SDK is not
// served): a factory that hands back the one instance it holds in a.
package M8;

public final class c_2<T> implements b_2<T>, L8.a_2<T> {
    public final T a;

    public c_2(T instance) {
        this.a = instance;
    }

    @Override
    public T get() {
        return a;
    }
}
