package app.listeners;

/** A dialog's two outcomes: confirmed, or dismissed without it (HomeDialogCallback). */
public interface DialogCallback {
    void onConfirmed();

    void onDismissed();
}
