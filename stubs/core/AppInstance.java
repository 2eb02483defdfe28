// Stand-in for Firebase's FirebaseApp (firebase-common is not served): the app instance a component
// registrar reads its persistence key from (app.ui3.ComponentRegistrar2).
package core;

public class AppInstance {
    private final String key;

    public AppInstance(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The application context (FirebaseApp.getApplicationContext), set by whoever makes the instance. */
    public android.content.Context context;
    public boolean deleted;

    /** FirebaseApp.checkNotDeleted: a deleted app can't be used. */
    public void ensureValid() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
