package lib.editor.pdfeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.pdffiles.FileItem;
import loader.PdfOpenCallback;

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
        if (this.check != null) {
            this.check.cancel();
        }
        if (this.future != null) {
            this.future.cancel(false);
        }
    }

    @SafeVarargs
    public final PdfLoadTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        this.future = EXECUTOR.submit(() -> {
            Result r;
            try {
                r = doInBackground(params);
            } catch (RuntimeException e) {
                r = null;
            }
            final Result result = r;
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

    /** The check load started, cancelled with this task. */
    private PdfLoadTask<?, ?, ?> check;

    /**
     * The merge chooser's check of a picked file (ChooserAdapter): runs PdfPasswordCheckTask on the
     * path, which tells the callback that the check starts, that the file can't be read, or that it
     * opened, with whether it needs a password and whether it is encrypted.
     */
    public final void load(final Context context, final FileItem item, final PdfOpenCallback callback) {
        pdf.reader.pdfviewer.pdfeditor.utils.PdfPasswordCheckTask task =
                new pdf.reader.pdfviewer.pdfeditor.utils.PdfPasswordCheckTask(callback, context);
        this.check = task;
        // The task reads its parameters as a String[] (an AsyncTask<String, ...> of the engine).
        task.execute((Object[]) new String[]{item.path});
    }
}
