package app.print;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import ads.request.StringDecoder.AdHelpers;
import app.log.AppLogger;

public final class WriteResultReporter implements Runnable {
    public final PrintDocumentAdapter.WriteResultCallback callback;
    public final boolean cancelled;
    public final long bytesWritten;
    public final Exception error;
    public final long fileSize;

    public WriteResultReporter(PrintDocumentAdapter.WriteResultCallback callback, boolean cancelled, long bytesWritten, Exception error, long fileSize) {
        this.callback = callback;
        this.cancelled = cancelled;
        this.bytesWritten = bytesWritten;
        this.error = error;
        this.fileSize = fileSize;
    }

    @Override
    public final void run() {
        PrintDocumentAdapter.WriteResultCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        Throwable failure;
        if (cancelled) {
            try {
                String message = AdHelpers.decodeString("", "") + bytesWritten;
                AppLogger.getInstance().log(message);
                callback.onWriteCancelled();
                return;
            } catch (Throwable th) {
                failure = th;
            }
        } else {
            Exception exc = error;
            try {
                if (exc != null) {
                    callback.onWriteFailed(AdHelpers.decodeString("", ""));
                    return;
                }
                String message = AdHelpers.decodeString("", "") + fileSize + AdHelpers.decodeString("", "") + bytesWritten;
                AppLogger.getInstance().log(message);
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                return;
            } catch (Throwable th) {
                failure = th;
            }
        }
        AdHelpers.decodeString("", "");
        failure.toString();
        String message = AdHelpers.decodeString("", "") + failure;
        AppLogger.getInstance().log(message);
    }
}
