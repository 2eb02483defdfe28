// Stand-in for media3's ParserException (not served), under its shrunk name: called members only.
package z0;

public final class u_2 extends java.io.IOException {
    public u_2(String message) {
        super(message);
    }
}
