// Stand-in for Firebase App Check's FirebaseAppCheck (not served): what util.tasks.AppCheckProvider
// implements, the token and the token listeners.
package appcheck;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.b_2;

public abstract class AppCheckBase {
    public abstract Task getToken();

    public abstract void addListener(b_2.a listener);
}
