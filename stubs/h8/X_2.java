// Stand-in for firebase-crashlytics' RolloutAssignment.RolloutVariant (not served), under its shrunk name: called members only.
package h8;

public final class X_2 {
    public final String rolloutId;
    public final String variantId;

    public X_2(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
