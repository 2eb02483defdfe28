package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.PointF;

/** A PDF page drawn by the core at a size that fits the screen width. */
public class PDFPageView extends PageView {
    public static final int MAX_WIDTH = 1080;

    public final ZjPDFCore core;
    public PointF pageSize;

    public final Paint searchPaint = new Paint();

    public PDFPageView(Context context, ZjPDFCore core) {
        super(context);
        this.core = core;
        this.searchPaint.setColor(0x6633AAFF);
        setWillNotDraw(false);
    }

    /** Draws the boxes of the last search's hits on this page over the page bitmap. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SearchResult result = SearchResult.last;
        if (result == null || result.page != this.pageIndex || this.pageSize == null || this.pageSize.x <= 0) {
            return;
        }
        float scale = Math.min(getWidth() / this.pageSize.x, getHeight() / this.pageSize.y);
        float dx = (getWidth() - this.pageSize.x * scale) / 2f;
        float dy = (getHeight() - this.pageSize.y * scale) / 2f;
        for (RectF box : result.boxes) {
            canvas.drawRect(dx + box.left * scale, dy + box.top * scale, dx + box.right * scale,
                    dy + box.bottom * scale, this.searchPaint);
        }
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
