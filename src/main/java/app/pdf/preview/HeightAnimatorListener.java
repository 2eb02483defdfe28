package app.pdf.preview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public HeightAnimatorListener(View v) {
        this.view = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int lineInfo = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != lineInfo) {
            params.height = lineInfo;
            view.setLayoutParams(params);
        }
    }
}
