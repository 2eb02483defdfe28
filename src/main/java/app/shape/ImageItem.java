package app.shape;

import app.graphics.ImageSprite;
import app.image.ChartStyle;

/** A picture anchored in a document's text: the picture shape it shows, and how much of its width is cut. */
public class ImageItem extends BoundsProvider {
    public ImageRef image;
    public ImageSprite source;
    public ChartStyle node;
    public int trim = -1;
    public int alpha = 255;

    public void setImageRef(ImageRef image) {
        this.image = image;
        this.source = image;
    }
}
