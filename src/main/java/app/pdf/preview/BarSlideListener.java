package app.pdf.preview;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import app.insets.BarLayoutState;
import app.insets.BarLayoutStateKt;

public final class BarSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final View bar;
    public final BarLayoutState barInfo;

    public BarSlideListener(final View bar, final BarLayoutState barInfo) {
        this.bar = bar;
        this.barInfo = barInfo;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float floatValue = 1.0f - (Float) valueAnimator.getAnimatedValue();
        if (((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity == 80) {
            BarLayoutStateKt.setHeight((int) (barInfo.getHeight() * floatValue), bar);
        } else {
            BarLayoutStateKt.setWidth((int) (barInfo.getHeight() * floatValue), bar);
        }
    }
}
