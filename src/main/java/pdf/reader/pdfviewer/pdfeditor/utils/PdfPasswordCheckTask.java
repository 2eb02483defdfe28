/*
 * Checks off the main thread whether the first given PDF path needs a password and reports the
 * outcome to the callback. doInBackground first posts startLoading to the main thread and records
 * an encryption flag. It then opens the file with ZjPDFCore and yields 1 when no password is
 * needed, 2 when one is, or -1 on an empty path array or any exception. onPostExecute turns that
 * code into onItemAdded(needsPassword, encrypted) or an error action.
 */
package pdf.reader.pdfviewer.pdfeditor.utils;

import loader.PdfOpenCallback;
import lib.editor.pdfeditor.PdfLoadTask;
import lib.editor.pdfeditor.ZjPDFCore;

import android.content.Context;

// PDF密码检查任务（支持加密检测）
public final class PdfPasswordCheckTask extends PdfLoadTask {
    public final Context context;
    public final PdfOpenCallback callback;
    /**
     * Volatile because it is written on the worker thread in doInBackground and read later in
     * onPostExecute.
     */
    public volatile boolean encrypted = false;

    public PdfPasswordCheckTask(PdfOpenCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] filePaths = (String[]) params;
        // Action code 26 is posted to the main thread before any file work starts.
        // What ActivityActionRunnable(callback, 26) (app.tasks, a mixed class out of the build) does: the check starts.
        AppExecutors.getInstance().mainExecutor.execute(callback::startLoading);
        // Stays -1 when the path array is null or empty, or when any step in the try block throws.
        int result = -1;
        if (filePaths != null && filePaths.length > 0) {
            try {
                String filePath = filePaths[0];
                encrypted = SubscribeInfoTask.PdfFileChecker.isEncrypted(context, filePath);
                ZjPDFCore pdfCore = new ZjPDFCore(context, filePaths[0]);
                result = pdfCore.needsPassword() ? 2 : 1;
                // Releases the core once the password answer has been taken from it.
                pdfCore.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Code 1 leads to onItemAdded(false, encrypted), 2 to onItemAdded(true, encrypted) and -1
        // to action 17; any other value does nothing.
        int resultCode = (Integer) result;
        if (resultCode != -1) {
            if (resultCode != 1) {
                if (resultCode == 2 && callback != null) {
                    callback.onItemAdded(true, encrypted);
                }
            } else if (callback != null) {
                callback.onItemAdded(false, encrypted);
            }
        } else if (callback != null) {
            new app.tasks.ViewActionRunnable(callback, 17).run(); // the file can't be opened
        }
    }
}
