package search

/** Hears the password typed for a locked file (ui.callbacks.CallbackAdapter opens the file with it). */
interface SearchListener : app.dialog2.PasswordInputDialog.PasswordListener {
    override fun onPasswordEntered(password: String)
}
