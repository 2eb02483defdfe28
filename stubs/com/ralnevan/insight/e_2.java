// Stand-in for the config class of the "insight" performance-monitor SDK (com.ralnevan.insight), which
// no registry serves: only the member the app calls. Without the SDK no monitoring is switched on,
// so the main looper's message logging is left alone.
package com.ralnevan.insight;

public final class e_2 {
    private e_2() {
    }

    public static boolean s() {
        return false;
    }
}
