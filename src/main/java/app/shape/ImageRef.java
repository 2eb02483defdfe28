package app.shape;

import app.graphics.ImageSprite;
import app.image.ChartStyle;

import com.google.android.spw.system.ControlContext;

/** A picture shape of a document's drawing layer (its picture and effects as an {@link ImageSprite}). */
public class ImageRef extends ImageSprite {
    public ChartStyle getImageStyle(ControlContext control) {
        return resolveStyle(control);
    }
}
