/*
 * Holds one static method that takes no arguments and returns at once.
 */
package app.font;

public final class NoOpHelper {
    public static void noOp() {
    }
}
