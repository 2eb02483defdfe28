/*
 * Single-method contract for objects that report an integer position.
 */
package app.ui2;

public interface PositionProvider {
    int getPosition();
}
