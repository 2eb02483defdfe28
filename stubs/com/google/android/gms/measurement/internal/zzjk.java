// Stand-in for an internal of play-services-measurement (not served): reads a consent state from its code.
package com.google.android.gms.measurement.internal;

public final class zzjk {
    public static zzjh e(char code) {
        for (zzjh state : zzjh.values()) {
            if (state.code == code) return state;
        }
        return zzjh.UNINITIALIZED;
    }
}
