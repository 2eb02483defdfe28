// Stand-in for a Firebase Crashlytics internal (not served), named crashevents.BundleListener by the
// decompiled code: a listener handed a Bundle when its component starts. Nothing in this build calls it.
package crashevents;

import android.os.Bundle;

public interface BundleListener {
    void onInitialize(Bundle bundle);
}
