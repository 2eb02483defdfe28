/*
 * Runs a posted task that only acts for kind 0, where it drops the control from the renderer's
 * pending refreshes and then dispatches the redraw action to it.
 */
package app.image;

import com.google.android.spw.system.ControlContext;

/** Posted by {@link ImageRenderer#scheduleRefresh}: kind 0 redraws the document once its pictures are decoded. */
public final class RefreshTask implements Runnable {
    private final int kind;
    private final ImageRenderer renderer;
    private final ControlContext control;

    public RefreshTask(int kind, ImageRenderer renderer, ControlContext control) {
        this.kind = kind;
        this.renderer = renderer;
        this.control = control;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 0) {
            // The control leaves the renderer's pending refreshes before the redraw is dispatched.
            renderer.refreshTasks.remove(control);
            control.dispatchAction(-268435456, null);
        }
    }
}
