package connection;

import java.net.HttpURLConnection;

/** An opened GET connection (FlagValueProvider.openGetConnection), for the caller to read and close. */
public final class ConnectionResult {
    public final HttpURLConnection connection;

    public ConnectionResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
