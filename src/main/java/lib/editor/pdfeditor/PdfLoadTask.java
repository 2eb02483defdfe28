package lib.editor.pdfeditor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread
 * (onCancelled instead once cancel was called), as the engine's loaders expect.
 */
public class PdfLoadTask<Params, Progress, Result> {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile boolean cancelled;
    public Future<?> future;

    public Result doInBackground(Params... params) {
        return null;
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled(Result result) {
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final void cancel() {
        this.cancelled = true;
        if (this.future != null) {
            this.future.cancel(false);
        }
    }

    @SafeVarargs
    public final PdfLoadTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        this.future = EXECUTOR.submit(() -> {
            final Result result = doInBackground(params);
            this.mainHandler.post(() -> {
                if (this.cancelled) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }
}
