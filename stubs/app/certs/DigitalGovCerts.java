// Stand-in for an internal class of the myTarget SDK, which no registry serves: the bundled certificates it trusts and
// the client ids its requests carry (kept here; no request is made).
package app.certs;

import android.content.Context;

import app.tls.CertData;

public final class DigitalGovCerts {
    public static volatile boolean initialized;
    public static volatile CertData certData;
    public static String clientId;
    public static String installId;

    public static void install(Context context, String clientId, String installId) {
        DigitalGovCerts.clientId = clientId;
        DigitalGovCerts.installId = installId;
    }
}
