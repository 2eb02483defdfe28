package app.callbacks3;

import android.view.View;
import android.view.ViewTreeObserver;

import ui.popup.CallbackAdapter;

/** Once the tip bubble is laid out, it pops in (grows from nothing to its size) and stops listening. */
public final class PopInAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CallbackAdapter tipHolder;

    public PopInAnimationListener(CallbackAdapter tipHolder) {
        this.tipHolder = tipHolder;
    }

    @Override
    public void onGlobalLayout() {
        View root = (View) tipHolder.getTarget();
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        root.setScaleX(0f);
        root.setScaleY(0f);
        root.animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
    }
}
