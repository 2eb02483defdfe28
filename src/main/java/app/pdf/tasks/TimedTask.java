/*
 * Stamps each task once with the boot-relative clock at construction; subclasses supply
 * getPriority and run.
 */
package app.pdf.tasks;

import android.os.SystemClock;

public abstract class TimedTask implements PrioritizedTask {

    public final long createdNanos = SystemClock.elapsedRealtimeNanos();

    @Override
    public final long getCreatedNanos() {
        return this.createdNanos;
    }
}
