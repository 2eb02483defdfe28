// Stand-in for Firebase Crashlytics' internal event metadata (not served): a session, its time and custom keys.
package g8;

import java.util.Map;

public final class c_2 {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map<String, String> keys;

    public c_2(String sessionId, long timestampSeconds, Map<String, String> keys) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.keys = keys;
    }
}
