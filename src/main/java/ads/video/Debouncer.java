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
    // app.callbacks3.DeferredActionRunnable kind 2's step (that mixed runnable is still excluded):
    // runs every pending runnable, and posts itself again while some are pending.
    flushTask = new Runnable() {
      @Override
      public void run() {
        synchronized (Debouncer.this) {
          ArrayList<Runnable> runnables = new ArrayList<>(pending.keySet());
          for (int i = 0; i < runnables.size(); i++) {
            runnables.get(i).run();
          }
          if (pending.keySet().size() > 0) {
            mainHandler.postDelayed(this, Debouncer.this.delayMillis);
          }
        }
      }
    };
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
