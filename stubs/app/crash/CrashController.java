// Stand-in for Firebase Crashlytics' controller (CrashlyticsController), which no registry serves, under
// the name app.dispatch3.TaskRunnable's last kind reads off the core: its user metadata's custom keys,
// and the app context (a bad key is rethrown only in a debuggable build).
package app.crash;

public class CrashController {
    public android.content.Context context;
    public final Metadata metadata = new Metadata();

    public static class Metadata {
        public final Keys customKeys = new Keys();
    }

    /** The custom keys sent with a crash report, as Crashlytics' KeysMap keeps them: a key may not be null. */
    public static class Keys {
        public final java.util.Map<String, String> values = new java.util.HashMap<>();

        public void setKey(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            values.put(key, value);
        }
    }
}
