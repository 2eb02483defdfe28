// Stand-in for an internal of play-services-measurement (not served): a consent state by its one-character code.
package com.google.android.gms.measurement.internal;

public enum zzjh {
    UNINITIALIZED('-');

    final char code;

    zzjh(char code) {
        this.code = code;
    }
}
