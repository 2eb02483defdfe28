// Stand-in for Firebase's component-injection Provider (com.google.firebase.inject.Provider, not
// served), under the package name the code uses: a supplier of one value, asked for with get().
package inject;

public interface Provider<T> {
    T get();
}
