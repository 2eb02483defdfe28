package sdk.init;

import android.content.Context;

/** Stand-in for myTarget's (not served) SDK start: nothing to start without the SDK. */
public final class TargetInitializer {
    public static void init(Context context) {
    }
}
