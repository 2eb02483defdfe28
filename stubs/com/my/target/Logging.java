// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import android.util.Log;

public class Logging {
    protected Logging() {
    }

    public static void debug(Object tag, String message) {
        Log.d("myTarget", message);
    }

    public static void error(Object tag, String message) {
        Log.e("myTarget", message);
    }

    public static void warning(Object tag, String message) {
        Log.w("myTarget", message);
    }

    public static void d(Object tag, String message) {
        Log.d("myTarget", message);
    }
}
