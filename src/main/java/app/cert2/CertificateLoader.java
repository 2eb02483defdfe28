/*
 * Turns PEM text into an in-memory stream of its Base64-decoded body, and reads raw Android
 * resources as UTF-8 text through the held context. The two methods are independent: decodePem is
 * static and uses neither field.
 */
package app.cert2;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;

public final class CertificateLoader {
    public final CertificateFactory certificateFactory;
    public final Context context;

    public CertificateLoader(Context context, CertificateFactory certificateFactory) {
        this.context = context;
        this.certificateFactory = certificateFactory;
    }

    /**
     * Strips PEM header and footer lines and newlines, then Base64-decodes with NO_WRAP.
     * The first replace is literal text, not a regex, so other whitespace is not removed.
     */
    public static ByteArrayInputStream decodePem(String pem) {
        byte[] decode = Base64.decode(pem.replace("\\s+", "").replace("\n", "").replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replace("-----BEGIN CERTIFICATE-----", "").replace("-----END CERTIFICATE-----", ""), Base64.NO_WRAP);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Returns null only when the resource id does not exist; any other outcome yields a string,
     * possibly empty or cut short by a read error.
     */
    public final String readRawResource(int resId) {
        InputStream openRawResource;
        try {
            openRawResource = this.context.getResources().openRawResource(resId);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Try-with-resources closes the reader, and with it the resource stream, whether
            // reading ends normally or with an IOException.
            try (Reader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, StandardCharsets.UTF_8))) {
                while (true) {
                    // Reads one char at a time until -1 (end of stream); the reader has already
                    // decoded UTF-8, so each value is a UTF-16 unit.
                    int read = bufferedReader.read();
                    if (read == -1) {
                        break;
                    }
                    sb.append((char) read);
                }
            }
        } catch (IOException unused2) {
            // keep whatever was read before the error
        }
        return sb.toString();
    }
}
