// Stand-in for an internal of Firebase App Check (DefaultFirebaseAppCheck), which no registry
// serves: the cached token and whether it is still good (more than five minutes left).
package appcheck;

import util.tasks.AppCheckToken;

public class AppCheckImpl {
    public AppCheckToken cachedToken;

    public boolean hasValidToken() {
        return cachedToken != null && cachedToken.getExpirationTimeMillis() - System.currentTimeMillis() > 300000L;
    }
}
