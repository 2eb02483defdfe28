/*
 * Writes the target height into the view's layout params when an animation that was cancelled
 * ends, so a cancelled height animation does not leave the view at an intermediate size; after a
 * normal end it does nothing.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class HeightResetListener extends AnimatorListenerAdapter {
    public boolean cancelled = false;
    public final int targetHeight;
    public final View view;

    public HeightResetListener(int height, View view) {
        this.view = view;
        this.targetHeight = height;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator.cancel calls onAnimationCancel before onAnimationEnd, so the flag is already
        // set here; detached views and views without layout params are left alone.
        if (this.cancelled && this.view != null && this.view.getParent() != null) {
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = this.targetHeight;
                this.view.setLayoutParams(layoutParams);
            }
        }
    }
}
