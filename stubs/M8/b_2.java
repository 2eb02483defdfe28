// Stand-in for Firebase Sessions' repackaged dagger.internal.Factory (the SDK is not served).
package M8;

public interface b_2<T> extends Ta.a_2<T> {
}
