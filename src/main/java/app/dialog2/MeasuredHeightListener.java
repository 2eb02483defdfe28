package app.dialog2;

import android.view.View;

public final class MeasuredHeightListener implements View.OnLayoutChangeListener {
    public final FeatureCollectDialog owner;

    public MeasuredHeightListener(FeatureCollectDialog featureCollectDialog) {
        this.owner = featureCollectDialog;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FeatureCollectDialog featureCollectDialog = this.owner;
        featureCollectDialog.getBehavior().setPeekHeight(view.getMeasuredHeight());
        featureCollectDialog.scrollToBottom();
    }
}
