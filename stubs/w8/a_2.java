// Stand-in for firebase-components' Deferred (Firebase is not served): a_3 is its DeferredHandler, told once the
// deferred component's provider (w8.b_2) is there. Firebase is not used here, so no handler is ever told.
package w8;

public interface a_2 {
    interface a_3 {
        void a(b_2 provider);
    }
}
