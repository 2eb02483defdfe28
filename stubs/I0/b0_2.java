// Stand-in for media3's ExoTimeoutException (not served), under its shrunk name: called members only.
package I0;

public final class b0_2 extends RuntimeException {
    public final int timeoutOperation;

    public b0_2(String message, int timeoutOperation) {
        super(message);
        this.timeoutOperation = timeoutOperation;
    }
}
