/*
 * A Runnable that also reports a priority and a creation time in nanoseconds.
 */
package app.pdf.tasks;

public interface PrioritizedTask extends Runnable {
    int getPriority();
    long getCreatedNanos();
}
