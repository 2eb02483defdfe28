// Stand-in for Firebase Crashlytics' user-metadata save request (the keys, logs and user id written to
// the crash report's files), which no registry serves: called members only. Crash reporting is not
// served here, so the writer keeps nothing.
package events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class SaveRequest {
    /** The user id waiting to be written (marked while unwritten). */
    public final AtomicMarkableReference<Object> valueRef = new AtomicMarkableReference<>(null, false);
    public final Writer writer = new Writer();

    /** Writes the metadata files of one crash session. */
    public static class Writer {
        public void writeValue(String sessionId, Object value) {
        }

        public void writeMap(Map map, String sessionId, boolean internal) {
        }

        public void writeList(String sessionId, List list) {
        }
    }

    /** The crash session the metadata belongs to (app.ui.tasks.DispatchRunnable kind 17 writes the user id under it). */
    public String key;
}
