// Stand-in for an obfuscated SDK internal that is not served: a listener that is handed the
// SDK's state (X5.a_2). support.utils.ViewerUtils and ReaderCallbacks implement it.
package T3;

public interface b_2 {
    void a(X5.a_2 state);
}
