// Stand-in for an internal of Firebase/Play measurement (play-services-measurement), which no
// registry serves: measurement flags with no server to set them, so each gives its unset value.
package com.google.android.gms.internal.measurement;

/**
 * Every static method here returns a fixed value, false for each boolean one and 0 for each long
 * one, so callers always get the same answers; the private constructor means no instance is ever
 * made.
 */
public final class zzoy {
    private zzoy() {
    }

    public static long zzao() {
        return 0L;
    }

    public static long zzO() {
        return 0L;
    }

    public static boolean zzh() {
        return false;
    }

    public static long zzs() {
        return 0L;
    }

    public static boolean zzk() {
        return false;
    }

    public static boolean zze() {
        return false;
    }

    public static boolean zzL() {
        return false;
    }

    public static boolean zzV() {
        return false;
    }

    public static boolean zzj() {
        return false;
    }

    public static long zzai() {
        return 0L;
    }

    public static boolean zzT() {
        return false;
    }

    public static boolean zzE() {
        return false;
    }

    public static boolean zzC() {
        return false;
    }

    public static long zzam() {
        return 0L;
    }

    public static long zzr() {
        return 0L;
    }

    public static boolean zzQ() {
        return false;
    }

    public static boolean zzap() {
        return false;
    }

    public static long zzd() {
        return 0L;
    }

    public static boolean zzZ() {
        return false;
    }

    public static long zzl() {
        return 0L;
    }

    public static long zzK() {
        return 0L;
    }

    public static long zzF() {
        return 0L;
    }

    public static long zzD() {
        return 0L;
    }

    /** Flags ShapeFactory's kinds 5 to 9 read (unset here). */
    public static boolean zzM() {
        return false;
    }

    public static boolean zzav() {
        return false;
    }

    public static boolean zzG() {
        return false;
    }

    public static long zzx() {
        return 0L;
    }

    public static long zzv() {
        return 0L;
    }

    public static long zzak() {
        return 0L;
    }

    public static boolean zzS() {
        return false;
    }

    public static boolean zzat() {
        return false;
    }

    public static long zzu() {
        return 0L;
    }

    public static boolean zzab() {
        return false;
    }
}
