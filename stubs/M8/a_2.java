// Stand-in for Firebase Sessions' repackaged dagger.internal.DoubleCheck (the SDK is not served):
// a provider wrapped so its value is made once, on first get, and kept.
package M8;

public final class a_2<T> implements b_2<T>, L8.a_2<T> {
    private Ta.a_2<T> provider;
    private T instance;

    public a_2(Ta.a_2<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
