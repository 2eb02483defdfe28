// Stand-in for an internal class of Google Mobile Ads (play-services-ads), which no registry serves:
// the network-log helper that app.worker.HttpRequestPayload calls: its lock object and the writing
// of a request's headers.
package com.google.android.gms.ads.internal.util.client;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class zzl {
    public static final Object b = new Object();

    /** Writes the headers as "headers": [{"name": ..., "value": ...}], one object a value. */
    public static void d(JsonWriter writer, Map headers) throws IOException {
        if (headers == null) {
            return;
        }
        writer.name("headers").beginArray();
        for (Object o : headers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            Iterable<?> values = value instanceof List ? (List<?>) value : java.util.Collections.singletonList(value);
            for (Object v : values) {
                writer.beginObject();
                writer.name("name").value(String.valueOf(entry.getKey()));
                writer.name("value").value(String.valueOf(v));
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
