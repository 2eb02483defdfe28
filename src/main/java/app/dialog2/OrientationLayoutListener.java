package app.dialog2;

import android.view.ViewTreeObserver;

public final class OrientationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReflowTipDialog owner;

    public OrientationLayoutListener(ReflowTipDialog reflowTipDialog) {
        this.owner = reflowTipDialog;
    }

    @Override
    public final void onGlobalLayout() {
        ReflowTipDialog reflowTipDialog = this.owner;
        int orientation = reflowTipDialog.getContext().getResources().getConfiguration().orientation;
        Integer lastOrientation = reflowTipDialog.lastOrientation;
        if (lastOrientation == null || lastOrientation.intValue() != orientation) {
            reflowTipDialog.lastOrientation = Integer.valueOf(orientation);
            reflowTipDialog.setupViews();
        }
    }
}
