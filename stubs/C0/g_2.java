// Stand-in for an internal interface of media3 (androidx.media3 is not served) under its shrunk name: a result
// callback app.ixmeren.CallbackAdapter implements. Called members only.
package C0;

public interface g_2 {
    void a(Object result);
}
