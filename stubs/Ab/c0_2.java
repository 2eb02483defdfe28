package Ab;

/**
 * Stand-in for an obfuscated outside helper (package Ab) that SignatureUtil calls once: i(long) turns
 * a time in milliseconds into a stamp. Its library is not identified from that one call; the stamp is
 * the time itself.
 */
public final class c0_2 {
    public static long i(long timeMillis) {
        return timeMillis;
    }
}
