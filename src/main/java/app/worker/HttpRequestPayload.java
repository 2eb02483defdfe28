/*
 * Holds an HTTP request's URI, verb, header map and optional body, and writes them as a JSON
 * "params" object. That object holds a "firstline" object with uri and verb, then the headers
 * written by zzl.d, then the Base64 body.
 */
package app.worker;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.android.gms.ads.internal.util.client.zzl;

import java.io.IOException;
import java.util.Map;

public final class HttpRequestPayload implements JsonPayload
{
    public final String uri;
    public final String verb;
    public final Map headers;
    public final byte[] body;

    public HttpRequestPayload(String uri, String verb, Map map, final byte[] body) {
        this.uri = uri;
        this.verb = verb;
        headers = map;
        this.body = body;
    }

    @Override
    public final void writeJson(JsonWriter jsonWriter) throws IOException {
        Object obj = zzl.b;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("uri").value(uri);
        jsonWriter.name("verb").value(verb);
        jsonWriter.endObject();
        zzl.d(jsonWriter, headers);
        byte[] body = this.body;
        // A null body leaves the "body" key out entirely rather than writing a JSON null.
        if (body != null) {
            jsonWriter.name("body").value(Base64.encodeToString(body, Base64.DEFAULT));
        }
        // This closes "params"; the writer ends at the same nesting depth it started at.
        jsonWriter.endObject();
    }
}
