/*
 * Plays one of two roles depending on its constructor. Built with a code and a map, it writes a
 * JSON "params" object with the code under "firstline", followed by the map through zzl.d. Built
 * with a b_2 client and a code, it acts as a zzr whose zza calls the client's y with a new y_2 and
 * the code, returning "reconnectIfNeeded".
 */
package app.worker;

import android.util.JsonWriter;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.y_2;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

import java.io.IOException;
import java.util.Map;

public final class ReconnectRequest implements JsonPayload, zzr
{
    public final Object target;
    public final int code;

    public ReconnectRequest(b_2 client, int code) {
        target = client;
        this.code = code;
    }

    public ReconnectRequest(int resolution, Map map) {
        code = resolution;
        target = map;
    }

    @Override
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        Object obj = zzl.b;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(code);
        jsonWriter.endObject();
        // This cast assumes the map constructor was used; zza below assumes the client constructor
        // instead.
        zzl.d(jsonWriter, (Map) target);
        jsonWriter.endObject();
    }

    @Override
    public Object zza(zzp zzp) {
        b_2 client = (b_2) target;
        client.y(new y_2(client, zzp), code);
        // The returned string is the fixed label "reconnectIfNeeded", not a result produced by y.
        return "reconnectIfNeeded";
    }
}
