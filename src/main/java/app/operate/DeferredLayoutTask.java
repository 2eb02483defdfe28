/*
 * Runs one of two deferred panel updates chosen by mode. Mode 0 rewinds the motion layout to its
 * start, when one exists, and shows step 0. Any other mode shows the thanks state, but only while
 * the satisfy root exists and is attached to a window.
 */
package app.operate;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class DeferredLayoutTask implements Runnable {
    public final int mode;
    public final OperatePanel host;

    public DeferredLayoutTask(OperatePanel panel, int type) {
        mode = type;
        host = panel;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MotionLayout motionLayout = host.motionLayout;
                if (motionLayout != null) {
                    motionLayout.transitionToStart();
                }

                host.showStepState(0, true);
                break;
            default:
                View root = host.getSatisfyRoot();
                // A detached or missing root skips the update entirely.
                if (root != null && root.isAttachedToWindow()) {
                    host.showThanksState();
                }
        }

    }
}
