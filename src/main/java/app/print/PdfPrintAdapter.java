package app.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;

import ads.request.StringDecoder.AdHelpers;
import app.log.AppLogger;
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    static {
        AdHelpers.decodeString("", "");
    }

    public final String filePath;
    public volatile boolean cancelled = false;

    public PdfPrintAdapter(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttrs, PrintAttributes newAttrs, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            AppLogger.getInstance().log(AdHelpers.decodeString("", ""));
            callback.onLayoutFailed(AdHelpers.decodeString("", ""));
            return;
        }
        AppLogger.getInstance().log(AdHelpers.decodeString("", "") + filePath);
        String displayName = AdHelpers.decodeString("", "");
        File file = new File(filePath);
        if (file.exists()) {
            displayName = file.getName();
        }
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(displayName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build(), true);
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        cancellationSignal.setOnCancelListener(new PrintCancelListener(this));
        AppExecutors.getInstance().backgroundExecutor.execute(new FileCopyTask(this, destination, cancellationSignal, callback));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
            // ignore
        }
    }
}
