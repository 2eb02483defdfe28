package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

/** A PDF page drawn by the core at a size that fits the screen width. */
public class PDFPageView extends PageView {
    public static final int MAX_WIDTH = 1080;

    public final ZjPDFCore core;
    public PointF pageSize;

    public PDFPageView(Context context, ZjPDFCore core) {
        super(context);
        this.core = core;
    }

    public void setPage(int index, PointF size) {
        this.pageIndex = index;
        this.pageSize = size;
        if (size == null || size.x <= 0 || size.y <= 0) {
            return;
        }
        int width = Math.min(MAX_WIDTH, Math.max(1, getResources().getDisplayMetrics().widthPixels));
        int height = Math.max(1, (int) (width * size.y / size.x));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        prepareRender(this);
        this.core.drawPage(bitmap, index, width, height, 0, 0, width, height, new ZjPDFCore.Cookie());
        hidePageLoading(this);
        this.imageView.setImageBitmap(bitmap);
        if (this.previousBitmap != null && this.previousBitmap != bitmap && !this.previousBitmap.isRecycled()) {
            this.previousBitmap.recycle();
        }
        this.previousBitmap = bitmap;
    }
}
