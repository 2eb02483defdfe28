package pdf.reflow;

import app.crash.CrashHandler;

import android.content.Context;
import android.os.Handler;

import lib.editor.pdfeditor.ReflowSettings;
import lib.editor.pdfeditor.ZjPDFCore;

public final class ReflowTask implements Runnable {
    public final int pageNumber;
    public final ZjPDFCore pdfCore;
    public final ResultCallback callback;

    public ReflowTask(ReflowRenderer renderer, int pageNumber, ZjPDFCore pdfCore, ResultCallback callback) {
        this.renderer = renderer;
        this.pageNumber = pageNumber;
        this.pdfCore = pdfCore;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReflowRenderer renderer = this.renderer;
        Context context = CrashHandler.Holder.INSTANCE.application;

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int dpi = context.getResources().getDisplayMetrics().densityDpi;

        ReflowSettings settings = ReflowSettings.Holder.INSTANCE;
        float[] widthArray = settings.scaleXValues;
        int widthIndex = 1;
        float w = widthArray[widthIndex];
        float[] heightArray = ReflowSettings.scaleYValues;
        float h = heightArray[widthIndex];

        ZjPDFCore.ReflowHandle result = pdfCore.cacheReflow(pageNumber, width, height, dpi, w, h, 1.0f, null);

        Handler handler = renderer.mainHandler;
        if (result == null) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onResult(1);
                }
            });
        } else {
            renderer.reflowCache.put(pageNumber, result);
            int[] info = result.getPageInfo();
            if (info != null && info.length == 3) {
                PageValueCache.Holder.INSTANCE.values.put(pageNumber, info[2]);
            }
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    ReflowRenderer.deliverResult(info, callback);
                }
            });
        }
    }

    public final ReflowRenderer renderer;
}
