/*
 * A callback that takes no arguments and returns nothing, run through invoke.
 */
package app.tasks;

public interface VoidCallback {
    void invoke();
}
