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

    /**
     * The merge chooser's check of a picked file (ChooserAdapter): tells the callback it starts,
     * opens the file on the worker pool and, unless cancelled meanwhile, tells it on the main
     * thread that the file can't be opened, or that it opened, with whether it needs a password
     * (both flags, as PdfPasswordCheckTask reports a password-protected file).
     */
    public final void load(final Context context, final FileItem item, final PdfOpenCallback callback) {
        callback.startLoading();
        this.future = EXECUTOR.submit(() -> {
            Boolean needsPassword = null;
            try {
                ZjPDFCore core = new ZjPDFCore(context, item.path);
                needsPassword = core.needsPassword();
                core.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Boolean result = needsPassword;
            this.mainHandler.post(() -> {
                if (this.cancelled) {
                    return;
                }
                if (result == null) {
                    callback.showError();
                } else {
                    callback.onItemAdded(result, result);
                }
            });
        });
    }
}
