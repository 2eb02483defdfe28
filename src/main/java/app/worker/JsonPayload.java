/*
 * Contract for objects that write their fields into a JsonWriter that is already positioned inside
 * an object.
 */
package app.worker;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonPayload
{
    void writeJson(JsonWriter jsonWriter) throws IOException;
}
