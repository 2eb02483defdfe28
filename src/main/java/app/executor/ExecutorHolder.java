/*
 * Lazily builds one shared TaskExecutor with two core and two maximum threads. It uses
 * double-checked locking on the volatile field, so concurrent first callers create only one.
 */
package app.executor;

public final class ExecutorHolder {

    public static volatile TaskExecutor instance;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    TaskExecutor inst = new TaskExecutor();
                    inst.corePoolSize = 2;
                    inst.maxPoolSize = 2;
                    // 5 * 20000 is 100000 ms. ensurePool reads it and derives a 5000 ms
                    // keep-alive, so these fields must be set before ensurePool runs.
                    inst.timeout = 5 * 20000;
                    inst.ensurePool();
                    instance = inst;
                }
            }
        }
        return instance;
    }
}
