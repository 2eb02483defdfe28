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

    /** The view the handle is shown beside; null while it is not attached to one. */
    public android.view.View attachedView;

    /** The handle's place at the top right of its parent, without a drag offset. */
    public FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP | android.view.Gravity.END);
    }

    /** Hides the handle (callbacks3.DispatchRunnable kind 3). */
    public static void hideHandle(WpsScrollHandle handle) {
        handle.setVisibility(android.view.View.GONE);
    }
}
