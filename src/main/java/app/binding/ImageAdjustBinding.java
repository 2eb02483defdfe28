package app.binding;

import android.view.View;

/** The image-adjust screen's "apply to all pages" group: container is shown when there is more than one page. */
public final class ImageAdjustBinding {
    public final View container;

    public ImageAdjustBinding(View container) {
        this.container = container;
    }
}
