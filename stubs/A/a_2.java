// Stand-in for a string helper of firebase's shrunk code (not served), under its shrunk name: called members only.
package A;

public final class a_2 {
    /** The message followed by what the builder holds. */
    public static String d(String message, StringBuilder sb) {
        return message + sb;
    }
}
