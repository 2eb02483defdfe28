package app.callbacks3;

import app.dialog2.MemoryLowDialog;

/**
 * Listener that ignores the confirmation.
 */
public final class EmptyCompletionListener implements MemoryLowDialog.OnConfirmListener {

    @Override
    public void onConfirm() {
    }
}
