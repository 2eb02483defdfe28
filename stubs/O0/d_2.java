// Stand-in for media3's ImageDecoderException (not served), under its shrunk name: called members only.
package O0;

public final class d_2 extends Exception {
    public d_2(String message, Throwable cause) {
        super(message, cause);
    }

    public d_2(Throwable cause) {
        super(cause);
    }
}
