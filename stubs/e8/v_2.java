// Stand-in for Firebase Crashlytics' core (not served): its crash controller (h), as
// preview.callbacks.BackgroundTask kind 1 reads it.
package e8;

public final class v_2 {
    public final q_2 h = new q_2();
}
