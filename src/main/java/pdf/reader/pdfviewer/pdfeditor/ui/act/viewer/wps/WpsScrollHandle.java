package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The office preview's page scroll handle, the view that fades in and out over the page list
 * (lambdas.FadeInListener, FadeOutListener); animating is set while a fade runs and cleared by the
 * listener when the fade reaches its end.
 */
public class WpsScrollHandle extends FrameLayout {

    public boolean animating;

    public WpsScrollHandle(Context context) {
        super(context);
    }
}
