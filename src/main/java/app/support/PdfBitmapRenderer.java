package app.support;

import lib.editor.pdfeditor.ZjPDFCore;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class PdfBitmapRenderer extends ZjPDFCore {
    public android.graphics.Bitmap lastBitmap;

    public PdfBitmapRenderer(android.content.Context context, String path) {
        super(context, path);
    }

    public final android.graphics.Bitmap renderFitPage(int targetWidth, int targetHeight) {
        android.graphics.PointF pageSize = this.getPageSize(0);
        float ratio = Math.max((float) targetWidth / pageSize.x, (float) targetHeight / pageSize.y);
        android.graphics.Point scaled = new android.graphics.Point((int) (pageSize.x * ratio), (int) (pageSize.y * ratio));

        this.lastBitmap = android.graphics.Bitmap.createBitmap(scaled.x, scaled.y, android.graphics.Bitmap.Config.ARGB_8888);
        this.drawPage(this.lastBitmap, 0, scaled.x, scaled.y, 0, 0, scaled.x, scaled.y, new ZjPDFCore.Cookie());
        return this.lastBitmap;
    }

    public final android.graphics.Bitmap renderScaledPage(int targetWidth, int targetHeight, int pageIndex) {
        android.graphics.PointF pageSize = this.getPageSize(pageIndex);
        float ratio = Math.max((float) targetWidth / pageSize.x, (float) targetHeight / pageSize.y);
        android.graphics.Point scaled = new android.graphics.Point((int) (pageSize.x * ratio), (int) (pageSize.y * ratio));

        android.graphics.Bitmap result = com.bumptech.glide.Glide.get(ReaderApplication.getAppContext()).getBitmapPool().get(scaled.x, scaled.y, android.graphics.Bitmap.Config.ARGB_8888);
        this.drawPage(result, pageIndex, scaled.x, scaled.y, 0, 0, scaled.x, scaled.y, new ZjPDFCore.Cookie());
        return result;
    }
}
