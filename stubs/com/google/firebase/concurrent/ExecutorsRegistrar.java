package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

/** Stand-in for Firebase's (not served) shared executors: {@code c} gives the one scheduled executor, made on first use. */
public final class ExecutorsRegistrar {
    private static ScheduledExecutorService scheduled;

    public static final Supplier<ScheduledExecutorService> c = () -> {
        synchronized (ExecutorsRegistrar.class) {
            if (scheduled == null) {
                scheduled = Executors.newSingleThreadScheduledExecutor();
            }
            return scheduled;
        }
    };
}
