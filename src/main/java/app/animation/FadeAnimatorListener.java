package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import app.collection.JsonMap;
import app.transition.BaseTransition;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public final Object layout;

    public FadeAnimatorListener(View target, LinearLayout layout) {
        this.mode = 0;
        this.target = target;
        this.layout = layout;
    }

    public FadeAnimatorListener(BaseTransition transition, JsonMap animators) {
        this.mode = 1;
        this.layout = transition;
        this.target = animators;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                ((BaseTransition) this.layout).currentAnimators.add(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                try {
                    view.setAlpha(1.0f);
                } catch (Throwable th) {
                }
                View view2 = (LinearLayout) this.layout;
                try {
                    view2.setAlpha(1.0f);
                } catch (Throwable th2) {
                }
                SubscriptionRetainDialog.setViewScale(view, 1.0f);
                SubscriptionRetainDialog.setViewScale(view2, 1.0f);
                view2.setTranslationY(0.0f);
                return;
            default:
                ((JsonMap) this.target).remove(animator);
                ((BaseTransition) this.layout).currentAnimators.remove(animator);
                return;
        }
    }
}
