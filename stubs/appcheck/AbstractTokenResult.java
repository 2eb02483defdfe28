// Stand-in for an internal class of Firebase App Check, which no registry serves: the base of an App
// Check token answer (the token, or the error that kept it from being had).
package appcheck;

import com.google.firebase.FirebaseException;

public abstract class AbstractTokenResult {
    public abstract String getToken();

    public abstract FirebaseException getError();
}
