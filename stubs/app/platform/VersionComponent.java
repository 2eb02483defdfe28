// Stand-in for Firebase's library-version component (not served): the decompiled code names it
// app.platform.VersionComponent; only the extractor interface that FileNameUtils implements.
package app.platform;

import android.content.Context;

public final class VersionComponent {
    private VersionComponent() {
    }

    /** Reads one version value (here the device type) from the context. */
    public interface Extractor {
        String getDeviceType(Context context);
    }
}
