/*
 * Single-method hook for signalling that some work has finished.
 */
package app.filewatch;

public interface Callback {
    void onDone();
}
