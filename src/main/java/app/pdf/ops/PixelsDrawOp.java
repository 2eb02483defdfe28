package app.pdf.ops;


import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.File;

import ads.request.StringDecoder;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.render.DrawOp;
import pdf.render.PdfContext;

public final class PixelsDrawOp implements DrawOp {

    static {
        StringDecoder.AdHelpers.decodeString("","");
        StringDecoder.AdHelpers.decodeString("","");
    }

    public final String cachedFilePath;
    public final boolean compressed;
    public final int bitmapWidth;
    public final int bitmapHeight;
    public final Bitmap.Config bitmapConfig;
    public final RectF clipBounds;
    public final int mode;
    public final Matrix transform;
    public final boolean ownsFile; // whether cancel() deletes cachedFilePath
    public final Object cacheHelper;

    public PixelsDrawOp(PdfContext ctx, Bitmap bitmap, RectF bounds, int blendMode, Matrix matrix) {
        StringDecoder.AdHelpers.decodeString("","");
        bitmap.getWidth();
        StringDecoder.AdHelpers.decodeString("","");
        bitmap.getHeight();
        this.cacheHelper = new app.pdfviewer.ShapeFactory(2);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.bitmapConfig = bitmap.getConfig();
        this.clipBounds = new RectF(bounds);
        this.mode = blendMode;
        this.transform = new Matrix(matrix);

        // Check PDFCore in-memory cache
        String pixelsHash = ZjPDFCore.getPixelsHash(bitmap);
        StringDecoder.AdHelpers.decodeString("","");
        String reusedPath = null;
        if (pixelsHash != null) {
            String cachedPath = ctx.pixelCache.get(pixelsHash);
            if (cachedPath != null) {
                File cachedFile = new File(cachedPath);
                if (cachedFile.isFile() && cachedFile.length() > 0) {
                    reusedPath = cachedPath;
                }
            }
        }

        if (reusedPath != null) {
            this.cachedFilePath = reusedPath;
            long cachedSize = new File(this.cachedFilePath).length();
            long rawSize = (long) bitmap.getRowBytes() * bitmap.getHeight();
            this.compressed = cachedSize * 8 < rawSize;
            this.ownsFile = false;
            StringDecoder.AdHelpers.decodeString("","");
        } else {
            String tempPath = new File(ctx.cacheDir, StringDecoder.AdHelpers.decodeString("","") + bitmap.hashCode()).getAbsolutePath();
            this.cachedFilePath = tempPath;
            int result = ZjPDFCore.savePixelsToFile(bitmap, tempPath);
            StringDecoder.AdHelpers.decodeString("","");
            this.compressed = result > 1;

            if (pixelsHash != null && result > 0) {
                ctx.pixelCache.put(pixelsHash, tempPath);
                this.ownsFile = false;
            } else {
                this.ownsFile = true;
            }
        }
    }

    @Override
    public boolean execute(ZjPDFCore.NativePage jniWrapper) {
        if (!new File(cachedFilePath).exists()) return true;
        cacheHelper.getClass();
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig);
        int loadResult = ZjPDFCore.loadPixelsFromFile(bitmap, cachedFilePath);
        StringDecoder.AdHelpers.decodeString("","");
        if (bitmap == null || loadResult < 0) return false;
        Boolean result = null;
        if (jniWrapper.handle != 0) {
            float[] values = new float[9];
            transform.getValues(values);
            result = ZjPDFCore.drawPixels(jniWrapper.core, jniWrapper.handle, bitmap, clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, mode, values, compressed);
        }
        bitmap.recycle();
        StringDecoder.AdHelpers.decodeString("","");
        return result == null || result;
    }

    @Override
    public void cancel() {
        if (!ownsFile) return;
        if (!new File(cachedFilePath).delete()) {
            StringDecoder.AdHelpers.decodeString("","");
        }
    }
}
