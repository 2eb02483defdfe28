// Stand-in for firebase-encoders-json's decoding (not served), under its shrunk name: called members only.
package i8;

import android.util.JsonReader;

import java.io.IOException;

public final class a_2 {
    /** Reads one object from JSON. */
    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }
}
