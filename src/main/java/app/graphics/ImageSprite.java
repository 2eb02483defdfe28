package app.graphics;

import app.effect.ImageEffects;
import app.image.ChartStyle;
import app.shape.BoundsProvider;

import com.google.android.spw.system.ControlContext;

/** A picture shape: the key of its picture in the document's pictures, its opacity and its effects. */
public class ImageSprite extends BoundsProvider implements Listener {
    public int pictureIndex = -1;
    /** The picture itself where the shape holds it, else null (it is looked up by key). */
    public ChartStyle node;
    public int opacity;
    public ImageEffects colorFilter;

    public ChartStyle getNode() {
        return node;
    }

    /** The picture drawn: the one the shape holds, else the document's picture under its key. */
    public ChartStyle resolveStyle(ControlContext control) {
        if (node != null || control == null) {
            return node;
        }
        return control.getImageManager().getImageSource(pictureIndex);
    }
}
