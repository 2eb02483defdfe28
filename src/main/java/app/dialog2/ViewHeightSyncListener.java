package app.dialog2;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightSyncListener implements View.OnLayoutChangeListener {
    public final ContentEditDialog owner;

    public ViewHeightSyncListener(ContentEditDialog contentEditDialog) {
        this.owner = contentEditDialog;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ContentEditDialog contentEditDialog = this.owner;
        if (view.getVisibility() == View.GONE) {
            contentEditDialog.getBinding().bottomSpace.setVisibility(View.GONE);
            return;
        }
        View bottomSpace = contentEditDialog.getBinding().bottomSpace;
        ViewGroup.LayoutParams layoutParams = contentEditDialog.getBinding().bottomSpace.getLayoutParams();
        layoutParams.height = view.getMeasuredHeight();
        bottomSpace.setLayoutParams(layoutParams);
    }
}
