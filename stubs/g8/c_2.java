// Stand-in for Firebase Crashlytics' event metadata (not served): the session, the time in seconds and
// the custom keys of a non-fatal event (preview.callbacks.BackgroundTask kind 1).
package g8;

import java.util.Map;

public final class c_2 {
    public final String sessionId;
    public final long timestamp;
    public final Map<String, String> keys;

    public c_2(String sessionId, long timestamp, Map<String, String> keys) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.keys = keys;
    }
}
