package lib.editor.pdfeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** One page of a document: the drawn page bitmap in an image view. */
public class PageView extends FrameLayout {
    public ImageView imageView;
    public Bitmap previousBitmap;
    public int pageIndex;
    public boolean loading;

    public PageView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean getDebugShowPageLoading() {
        return false;
    }

    public static void prepareRender(PageView view) {
        view.loading = true;
    }

    public static void hidePageLoading(PageView view) {
        view.loading = false;
    }

    public int getPage() {
        return this.pageIndex;
    }
}
