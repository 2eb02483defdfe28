package ads.video;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.WeakHashMap;

/** Debounced [Runnable] executor. */
public final class Debouncer implements Closeable {

  public static final Debouncer instance = new Debouncer(1000);

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public final WeakHashMap<Runnable, Boolean> pending = new WeakHashMap<>();

  public final Runnable flushTask;

  public final int delayMillis;

  public Debouncer(int delayMillis) {
    this.delayMillis = delayMillis;
    // runs every pending runnable, and posts itself again while some are pending
    flushTask = new app.callbacks3.DeferredActionRunnable(this, 2);
  }

  public final void schedule(Runnable runnable) {
    synchronized (this) {
      int previousSize = pending.size();
      if (pending.put(runnable, Boolean.TRUE) == null) {
        if (previousSize == 0) {
          mainHandler.postDelayed(flushTask, delayMillis);
        }
      }
    }
  }

  public final void cancel(Runnable runnable) {
    synchronized (this) {
      pending.remove(runnable);
      if (pending.size() == 0) {
        mainHandler.removeCallbacks(flushTask);
      }
    }
  }

  @Override
  public final void close() {
    pending.clear();
    mainHandler.removeCallbacks(flushTask);
  }
}
