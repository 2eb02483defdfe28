package shape;

import app.shape.BoundsProvider;
import media.MediaRenderer;

/** A chart of a slide (type 5), drawn by its renderer at the slide's scale. */
public class EmbeddedShape extends BoundsProvider {
    public MediaRenderer image = new MediaRenderer();

    public MediaRenderer getImage() {
        return image;
    }
}
