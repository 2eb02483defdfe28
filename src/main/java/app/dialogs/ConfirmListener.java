package app.dialogs;

/** Told of a confirm prompt's answer (yes/no), its idle and enabled state, and asked to refresh once ready. */
public interface ConfirmListener {
    void onIdle();

    void onStateChanged(boolean enabled);

    void onYes();

    void onNo();

    void refreshIfReady();
}
