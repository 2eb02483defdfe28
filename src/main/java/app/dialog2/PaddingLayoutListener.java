package app.dialog2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    public final ContentEditDialog owner;

    public PaddingLayoutListener(ContentEditDialog contentEditDialog) {
        this.owner = contentEditDialog;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ContentEditDialog contentEditDialog = this.owner;
        int visibility = contentEditDialog.getBinding().bottomSpace.getVisibility();
        int targetVisibility = (v.getPaddingBottom() <= contentEditDialog.getContext().getResources().getDisplayMetrics().heightPixels / 4 && contentEditDialog.orientation == 1) ? 0 : 8;
        if (visibility != targetVisibility || v.getPaddingStart() != 0 || v.getPaddingEnd() != 0) {
            contentEditDialog.getBinding().bottomSpace.setVisibility(targetVisibility);
            v.setPadding(0, v.getPaddingTop(), 0, v.getPaddingBottom());
            ConstraintSet set = new ConstraintSet();
            set.clone(contentEditDialog.getBinding().contentLayout);
            set.applyTo(contentEditDialog.getBinding().contentLayout);
        }
    }
}
