// Stand-in for media3's ExoPlaybackException (not served), under its shrunk name: called members only.
package I0;

public final class s_2 extends Exception {
    public final int type;
    public final int errorCode;

    public s_2(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
