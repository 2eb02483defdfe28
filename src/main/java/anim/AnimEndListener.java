package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ads.banner.AdBannerController;

/** At the end of a banner's height animation, applies the controller's height ratio (kind 1). */
public final class AnimEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            ((AdBannerController) target).updateHeight();
        }
    }
}
