package app.dialog2;

public final class DelayedDialogRunnable implements Runnable {
    public final FileMoreMenu dialog;
    public final boolean pendingNegative;
    public final boolean pendingPositive;

    public DelayedDialogRunnable(FileMoreMenu dialog, boolean pendingNegative, boolean pendingPositive) {
        this.dialog = dialog;
        this.pendingNegative = pendingNegative;
        this.pendingPositive = pendingPositive;
    }

    @Override
    public final void run() {
        FileMoreMenu dialog = this.dialog;
        boolean pendingNegative = this.pendingNegative;
        boolean pendingPositive = this.pendingPositive;

        if (!dialog.cancelled && dialog.isShowing()) {
            dialog.loadState = pendingNegative ? -1 : pendingPositive ? 2 : 1;
            dialog.updateShortcutVisibility(dialog.loadState != -1);
        }
    }
}
