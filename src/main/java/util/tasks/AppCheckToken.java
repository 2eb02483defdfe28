package util.tasks;

import app.layout.ConstantSupplier;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppCheckToken {
    public final String token;
    public final long ttlMillis;
    public final long issuedAtMillis;

    public AppCheckToken(String token, long ttlMillis, long issuedAtMillis) {
        Preconditions.checkNotEmpty(token);
        this.token = token;
        this.ttlMillis = ttlMillis;
        this.issuedAtMillis = issuedAtMillis;
    }

    public static AppCheckToken parse(String rawToken) {
        Preconditions.checkNotNull(rawToken);
        Map claims;
        Preconditions.checkNotEmpty(rawToken);
        String[] sections = rawToken.split("\\.", -1);
        if (sections.length < 2) {
            "Invalid token (too few subsections):\n".concat(rawToken);
            claims = Collections.emptyMap();
        } else {
            try {
                String payload = new String(Base64.decode(sections[1], 11), "UTF-8");
                if (TextUtils.isEmpty(payload)) {
                    claims = null;
                } else {
                    try {
                        Object json = new JSONObject(payload);
                        claims = json == JSONObject.NULL ? null : ConstantSupplier.toMap((JSONObject) json);
                    } catch (Exception e) {
                        e.toString();
                        Log.isLoggable("FirebaseAppCheck", Log.DEBUG);
                        claims = null;
                    }
                }
                if (claims == null) {
                    claims = Collections.emptyMap();
                }
            } catch (UnsupportedEncodingException e) {
                e.toString();
                claims = Collections.emptyMap();
            }
        }
        // Issued-at and expiry claims are in seconds; missing claims count as 0.
        Preconditions.checkNotNull(claims);
        Preconditions.checkNotEmpty("iat");
        Integer issuedAt = (Integer) claims.get("iat");
        long issuedAtSeconds = issuedAt == null ? 0 : issuedAt.intValue();
        Preconditions.checkNotEmpty("exp");
        Integer expiresAt = (Integer) claims.get("exp");
        return new AppCheckToken(rawToken, ((expiresAt != null ? expiresAt.intValue() : 0L) - issuedAtSeconds) * 1000, issuedAtSeconds * 1000);
    }

    public static AppCheckToken fromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            String token = json.getString("token");
            long receivedAt = json.getLong("receivedAt");
            long expiresIn = json.getLong("expiresIn");
            return new AppCheckToken(token, expiresIn, receivedAt);
        } catch (JSONException e) {
            e.getMessage();
            return null;
        }
    }

    public final long getExpirationTimeMillis() {
        return this.issuedAtMillis + this.ttlMillis;
    }
}
