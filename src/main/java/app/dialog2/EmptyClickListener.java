package app.dialog2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int tipState = ReflowTipDialog.INITIAL_VALUE;
    }
}
