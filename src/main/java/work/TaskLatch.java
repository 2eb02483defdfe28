package work;

import java.util.concurrent.CountDownLatch;

/** Let go once the task it guards has run, whether or not it threw (app.ui.tasks.DispatchTask kind 5). */
public final class TaskLatch {
    private final CountDownLatch latch = new CountDownLatch(1);

    public void release() {
        latch.countDown();
    }
}
