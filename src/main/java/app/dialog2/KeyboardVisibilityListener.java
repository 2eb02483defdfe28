package app.dialog2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final FeatureCollectDialog owner;

    public KeyboardVisibilityListener(View view, FeatureCollectDialog featureCollectDialog) {
        this.rootView = view;
        this.owner = featureCollectDialog;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View view = this.rootView;
        view.getWindowVisibleDisplayFrame(rect);
        FeatureCollectDialog featureCollectDialog = this.owner;
        featureCollectDialog.setKeyboardGroupHidden(view.getRootView().getHeight() - rect.bottom > featureCollectDialog.getContext().getResources().getDisplayMetrics().heightPixels / 4);
    }
}
