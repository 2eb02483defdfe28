// Stand-in for Google Play Billing's internal error-reason table (not served): the reason the app logs.
package com.google.android.gms.internal.play_billing;

public enum zzjd {
    ERROR_IN_ACTIVITY_RESULT(1);

    private final int value;

    zzjd(int value) {
        this.value = value;
    }

    public int zza() {
        return value;
    }
}
