/*
 * Dismiss listener that routes by taskType. Type 0 calls onResume on a DialogCallbackBase owner;
 * every other value resets the helper of a SearchController owner.
 */
package app.pdf.actions;

import android.content.DialogInterface;

import app.pdfviewer.DialogCallbackBase;
import app.recycle.SearchController;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int taskType;
    public final Object owner;

    public DismissListener(Object owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // owner is cast inside each branch, so its runtime type must match taskType or the cast
        // throws.
        Object owner = this.owner;
        switch (taskType) {
            case 0: {
                ((DialogCallbackBase) owner).onResume();
                break;
            }
            default: {
                ((SearchController) owner).helper.reset();
                break;
            }
        }
    }
}
