package app.shape;

import app.graphics.ImageSprite;

/**
 * A picture anchored in a document's text: the picture shape it shows, and how much of its width is cut.
 * A shape of the document's shapes (ImageSprite), so ElementFactory hands it to ObjectView as it is.
 */
public class ImageItem extends ImageSprite {
    public ImageRef image;
    public ImageSprite source;
    public int trim = -1;
    public int alpha = 255;

    public void setImageRef(ImageRef image) {
        this.image = image;
        this.source = image;
    }
}
