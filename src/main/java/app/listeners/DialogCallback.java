package app.listeners;

/**
 * A dialog's two outcomes: confirmed, or dismissed without it (HomeDialogCallback). It is the two-button
 * dialog's callback (app.dialog.DialogCallback, InquirySecurityQuestionDialog) under its implementer's names:
 * the first button confirms, the second dismisses.
 */
public interface DialogCallback extends app.dialog.DialogCallback {
    void onConfirmed();

    void onDismissed();

    @Override
    default void onButtonLeftClick() {
        onConfirmed();
    }

    @Override
    default void onButtonRightClick() {
        onDismissed();
    }
}
