/*
 * Searches document pages for text on a worker thread, shows a progress dialog through a Handler,
 * and hands the first hit to the subclass on the UI thread. startSearch stops any running thread,
 * picks the start page, builds the dialog once and starts a SearchThread. That thread walks pages
 * by step until it finds a hit, reaches the document edge or is interrupted. It reaches the UI
 * only through messages 10 (show dialog), 11 (page progress) and 13 (close dialog) and through
 * runOnUiThread. As a lifecycle observer, the controller interrupts the search on destroy, drops
 * queued messages and closes the dialog.
 */
package lib.editor.pdfeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.host.HostActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;

public abstract class PdfSearchController implements LifecycleObserver {

    public final PDFPreviewActivity activity;
    public ZjPDFCore core;
    public SearchThread searchThread;
    public int progress;
    public SearchProgressDialog progressDialog;

    public final SearchHandler handler;

    /**
     * The handler is created here with no Looper argument, so it is bound to the Looper of the
     * thread that builds the controller.
     */
    public PdfSearchController(PDFPreviewActivity activity, ZjPDFCore core) {
        new AtomicBoolean(false);
        this.activity = activity;
        this.core = core;
        this.handler = new SearchHandler(activity);
        activity.getLifecycle().addObserver(this);
    }

    public abstract String getDialogTitle(PDFPreviewActivity var1);

    /**
     * direction is the page step, for example 1 or -1. A searchPage of -1 means there is no
     * earlier hit, so the search starts at displayPage.
     */
    public final void startSearch(String needle, int direction, int displayPage, int searchPage, boolean wrap) {
        if (this.core == null) {
            return;
        }

        // interrupt() only sets the flag. The old thread stops at its next loop check, and the
        // interrupt check before delivery skips its result.
        if (this.searchThread != null) {
            try {
                this.searchThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.searchThread = null;
        }

        // The search starts one step past the last hit. For example, searchPage 4 with direction 1
        // begins at page 5, and with -1 at page 3.
        if (searchPage != -1) {
            this.progress = searchPage + direction;
        } else {
            this.progress = displayPage;
        }

        // The dialog is built once and reused. Its maximum is the page count at the time it was
        // created.
        if (this.progressDialog == null) {
            PDFPreviewActivity activity = this.activity;
            SearchProgressDialog dialog = new SearchProgressDialog(activity);
            this.progressDialog = dialog;
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setTitle(this.getDialogTitle(activity));
            this.progressDialog.setOnCancelListener(null);
            // stop the running search when the dialog is cancelled
            this.progressDialog.setOnCancelListener(new SearchCancelListener(this));
            this.progressDialog.setMax(this.core.countPages());
        }

        // Arguments go in the constructor's order (query, wrapAround, step), so direction becomes
        // the step.
        this.searchThread = new SearchThread(needle, wrap, direction);
        this.searchThread.start();
    }

    public abstract void onSearchResult(SearchResult result, boolean wrap);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.searchThread != null) {
            try {
                this.searchThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.searchThread = null;
        }

        // Drops pending show and progress messages, so none reach the dialog after destroy.
        this.handler.removeCallbacksAndMessages(null);
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.cancel();
        }
        // The observer is removed only when the activity is a HostActivity.
        if(activity instanceof HostActivity){
            activity.getLifecycle().removeObserver(this);
        }
    }

    public final class SearchThread extends Thread {
        public final String query;
        public final boolean wrapAround;
        public final int step;

        public SearchThread(String query, boolean wrapAround, int step) {
            this.query = query;
            this.wrapAround = wrapAround;
            this.step = step;
        }

        @Override
        public final void run() {
            // Because of the 200 ms delay, the dialog appears only if the search is still running
            // then. Message 10 is removed as soon as the loop ends.
            if (handler.hasMessages(10)) {
                handler.removeMessages(10);
            }

            handler.sendEmptyMessageDelayed(10, 200L);
            SearchResult searchResult = null;

            // The loop runs while the index stays within 0 to countPages() - 1 and the thread is
            // not interrupted. With 10 pages, step -1 and start 2, it visits 2, 1 and 0, then
            // stops at -1.
            for (int pageIndex = progress;
                 pageIndex >= 0
                         && pageIndex < core.countPages()
                         && !Thread.currentThread().isInterrupted(); ) {
                // Each page posts its index as message 11, and the handler moves the progress bar
                // to it.
                final Message message = handler.obtainMessage();
                message.what = 11;
                message.arg1 = pageIndex;
                message.sendToTarget();
                String singleLine = query;
                RectF[] pageResults = core.searchPage(pageIndex, singleLine);

                if (pageResults != null && pageResults.length > 0) {
                    searchResult = new SearchResult(singleLine, pageIndex, pageResults);
                    break;
                }

                // with wrapAround set only the starting page is searched
                if (wrapAround) {
                    break;
                }

                pageIndex += step;
            }

            Activity activity = PdfSearchController.this.activity;
            // The result reaches onSearchResult only if the thread was not interrupted and the
            // activity is not finishing. A null result means no visited page matched.
            if (activity != null && !Thread.currentThread().isInterrupted() && !activity.isFinishing()) {
                if (handler.hasMessages(10)) {
                    handler.removeMessages(10);
                }

                // Message 13 makes the handler cancel the dialog.
                handler.sendEmptyMessage(13);
                final SearchResult result = searchResult;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (result != null) {
                            onSearchResult(result, wrapAround);
                        } else {
                            onSearchResult(null, wrapAround);
                        }

                    }
                });
            }

            if (handler.hasMessages(10)) {
                handler.removeMessages(10);
            }

            if (handler.hasMessages(13)) {
                handler.sendEmptyMessage(13);
            }

        }
    }

    public final class SearchHandler extends Handler {
        public final WeakReference<Context> activityRef;

        public SearchHandler(PDFPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            // Messages are ignored once the activity behind the weak reference is gone.
            if (message == null || activityRef == null || activityRef.get() == null) {
                return;
            }
            int i = message.what;
            if (10 == i) {
                // The dialog opens at the starting page held in progress. Later positions come
                // from message 11's arg1, not from this field.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                    progressDialog.setProgress(progress);
                }
            } else if (11 == i) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setProgress(message.arg1);
                }
            } else if (13 == i && progressDialog != null) {
                // Dialog.cancel() also runs SearchCancelListener, which interrupts and clears
                // searchThread. Removing all messages afterwards keeps a late 10 or 11 from
                // reopening or updating the dialog.
                progressDialog.cancel();
                this.removeCallbacksAndMessages(null);
            }
        }
    }
}
