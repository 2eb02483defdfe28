// Stand-in for Firebase Sessions' repackaged dagger.Lazy (the SDK is not served): a value made
// once, on first get.
package L8;

public interface a_2<T> {
    T get();
}
