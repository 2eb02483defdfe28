package app.ads;

/**
 * Checked exception that carries a message and, optionally, its cause.
 */
public final class WrappedException extends Exception {

    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
