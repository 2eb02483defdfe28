package pdf.reflow;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;

public final class ReflowPage {
    public final Bitmap bitmap;
    public final BitmapRegionDecoder regionDecoder;
    public final int height;
    public final int sourceType;

    public ReflowPage(Bitmap bitmap, BitmapRegionDecoder regionDecoder, int height, int sourceType) {
        this.bitmap = bitmap;
        this.regionDecoder = regionDecoder;
        this.height = height;
        this.sourceType = sourceType;
    }
}
