package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import CrashReporting.Analytics;
import ads.request.StringDecoder;

public final class PageRenderTask implements Runnable {
    public final String filePath;
    public final WeakHandler handler;
    public final WeakReference contextRef;
    public final PdfBitmapRenderer pdfDocument;
    public final int pageHeight;
    public final int pageIndex;
    public final int pageWidth;

    public PageRenderTask(WeakReference contextRef, PdfBitmapRenderer pdfDocument, int pageWidth, int pageHeight, int pageIndex, String filePath, WeakHandler handler) {
        this.contextRef = contextRef;
        this.pdfDocument = pdfDocument;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.pageIndex = pageIndex;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Context context;
        PdfBitmapRenderer renderer = this.pdfDocument;
        int width = this.pageWidth;
        int height = this.pageHeight;
        String path = this.filePath;
        Reference reference = this.contextRef;
        if (reference.get() != null) {
            context = (Context) reference.get();
        } else {
            context = null;
        }
        int index = this.pageIndex;
        Handler handler = this.handler;
        // what = 5 reports a rendered page, what = 2 a failed one
        try {
            if (context != null) {
                Bitmap bitmap = renderer.renderScaledPage(width, height, index);
                PdfPageCache.saveBitmapCache(path, bitmap, index);
                Message message = handler.obtainMessage();
                message.what = 5;
                message.arg1 = index;
                handler.sendMessage(message);
                return;
            }
            Message failureMessage = handler.obtainMessage();
            failureMessage.what = 2;
            failureMessage.arg1 = index;
            handler.sendMessage(failureMessage);
        } catch (Exception e) {
            e.printStackTrace();
            Analytics.getInstance().getClass();
            Analytics.reportException(e);
            LogHelper.logError(StringDecoder.decodeString("", ""), e);
            LogUtils2.logTagged(PdfPageCache.cacheDirName, StringDecoder.decodeString("", "") + e.getMessage());
            Message errorMessage = handler.obtainMessage();
            errorMessage.what = 2;
            errorMessage.arg1 = index;
            handler.sendMessage(errorMessage);
        }
    }
}
