package app.support;

/**
 * A simple task that does nothing
 */
public final class NoOpTask implements Runnable {
    @Override
    public void run() {

    }
}
