// Stand-in for an obfuscated library call (package B0) whose code is not in the tree and that no
// registry serves under this name: RateCallbacks hands it a key and value arrays; it keeps nothing.
package B0;

import android.content.Context;

public final class Messenger {
    private Messenger() {
    }

    public static void b(Context context, String key, String[] values, String[] extras) {
    }
}
