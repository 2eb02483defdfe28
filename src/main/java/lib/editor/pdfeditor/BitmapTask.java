/*
 * Wraps a PdfLoadTask so that the background step runs a callable with its core cookie, and the
 * pre and post hooks run after a thread check and forward to overridable methods. The callable
 * must be a CookieCallable, since every callback casts it. The cookie is dropped after completion
 * or cancellation. cancel() also cancels the cookie and waits for the background step to end. A
 * cancelled run recycles the given bitmap and any ReflowPage bitmap handed to onCancelled.
 */
package lib.editor.pdfeditor;

import android.graphics.Bitmap;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import crash.AdPaidReporter;
import logging.LogHelper;
import pdf.reflow.ReflowPage;

public class BitmapTask<Params, Result> {

    public final PdfLoadTask<Params, Void, Result> task;
    public final TaskCallable<Params,Result> callable;

    /**
     * disposable may be null. When present, it is recycled only on the cancel path.
     */
    public BitmapTask(TaskCallable<Params, Result> callable, Bitmap disposable){
        if(callable == null){
            throw new IllegalArgumentException();
        }
        this.callable = callable;
        task = new PdfLoadTask<Params, Void, Result>(){

            @Override
            public final Result doInBackground(Params... p) {
                // The same cookie object is passed to the call, so cancel() can stop the core work
                // through it.
                CookieCallable cookieCallable = (CookieCallable) callable;
                return (Result) cookieCallable.call(cookieCallable.cookie, p);
            }

            @Override
            public final void onPostExecute(Result result) {
                AdPaidReporter.checkThread();
                BitmapTask.this.onPostExecute(result);
                // Cleared after the subclass hook, so a finished task no longer holds the cookie
                // and a later cancel() skips cookie.cancel().
                if(((CookieCallable) callable).cookie != null){
                    ((CookieCallable) callable).cookie = null;
                }
            }

            @Override
            public final void onPreExecute() {
                AdPaidReporter.checkThread();
                BitmapTask.this.onPreExecute();
            }

            @Override
            public final void onCancelled(Result flag) {
                AdPaidReporter.checkThread();
                if(((CookieCallable) callable).cookie != null){
                    ((CookieCallable) callable).cookie = null;
                }
                if(disposable != null && !disposable.isRecycled()){
                    LogHelper.getInstance();
                    String sb = "onCancelled recycle bitmap " +
                            disposable.getWidth() + " " +
                            disposable.getHeight();
                    LogHelper.log(sb);
                    disposable.recycle();
                }
                // A ReflowPage result on the cancel path has its bitmap recycled too, unless that
                // bitmap is null or already recycled.
                if(flag instanceof ReflowPage
                        && ((ReflowPage)flag).bitmap != null
                        && !((ReflowPage) flag).bitmap.isRecycled()){
                    Bitmap r = ((ReflowPage) flag).bitmap;
                    LogHelper.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append("onCancelled recycle reflowBitmap ");
                    sb.append(r.getWidth()).append(" ").append(r.getHeight());
                    LogHelper.log(sb.toString());
                    r.recycle();
                }
            }
        };
    }

    public void onPreExecute(){

    }

    /**
     * The base throws NullPointerException, so each subclass whose task completes must override
     * this to receive the result.
     */
    public void onPostExecute(Result disc){
        throw new NullPointerException();
    }

    /**
     * Order matters: the task is cancelled first, then the cookie so the core stops its current
     * work, then the caller blocks on the future until the background step returns. Exceptions
     * from that wait, including cancellation, are ignored.
     */
    public final void cancel() {
        task.cancel();
        ZjPDFCore.BaseCookie cookie = ((CookieCallable) callable).cookie;
        if (cookie != null) {
            cookie.cancel();
        }

        try {
            task.future.get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {

        }

    }

    public final void execute(Params... search) {
        task.execute(search);
    }
}
