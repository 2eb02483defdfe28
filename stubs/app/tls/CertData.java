// Stand-in for an internal class of the myTarget SDK, which no registry serves: an SSL context with its trust manager
// factory (the extra certificates trusted).
package app.tls;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class CertData {
    public final SSLContext sslContext;
    public final TrustManagerFactory trustManagerFactory;

    public CertData(SSLContext sslContext, TrustManagerFactory trustManagerFactory) {
        this.sslContext = sslContext;
        this.trustManagerFactory = trustManagerFactory;
    }
}
