// Stand-in for WorkManager's Data (WorkManager is not in the build: no built file uses it): the
// key-value input or output of a piece of work, stored as one blob (app.workdb.WorkSpecInsert).
package androidx.work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    final Map<String, Object> values = new HashMap<>();

    /** The values as WorkManager stores them: their count, then each key and value; null for no data. */
    public static byte[] toByteArray(Data data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(data.values.size());
            for (Map.Entry<String, Object> entry : data.values.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeObject(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
