package components;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for a Firebase components (not served) factory under its obfuscated name: maps a value, and gives
 * the scheduled executor a component runs on.
 */
public interface Transformer {
    Object apply(Object input);

    ScheduledExecutorService provideExecutor(WorkerSpec spec);
}
