package app.ui2;

import android.view.View;

/**
 * Click listener that does nothing visible.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // only reads a static field; the click has no other effect
        int clickIndex = AdRequestState.ItemViewHolder.clickIndex;
    }
}
