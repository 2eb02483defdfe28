// Stand-in for Firebase Sessions' repackaged javax.inject Provider (the SDK is not served): a
// supplier of one value.
package Ta;

public interface a_2<T> {
    T get();
}
